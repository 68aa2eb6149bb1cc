package com.app.model.protocol.bean;

import java.io.Serializable;

public class RedPacketProgress implements Serializable {

    private boolean audioReply;
    private int end_at;
    private String tip;
    private String button_content;
    private long begin_at;
    private String end_tip;

    public boolean isAudioReply() {
        return audioReply;
    }

    public int getEnd_at() {
        return end_at;
    }

    public String getTip() {
        return tip;
    }

    public String getButton_content() {
        return button_content;
    }

    public long getBegin_at() {
        return begin_at;
    }

    public void setBegin_at(long begin_at) {
        this.begin_at = begin_at;
    }

    public String getEnd_tip() {
        return end_tip;
    }
}
