package com.app.model.protocol.bean;

import java.io.Serializable;

public class FightChannelInfo implements Serializable {

    private String src_token;
    private String other_channel_no;
    private String dest_token;

    public String getSrc_token() {
        return src_token;
    }

    public String getOther_channel_no() {
        return other_channel_no;
    }

    public String getDest_token() {
        return dest_token;
    }
}
