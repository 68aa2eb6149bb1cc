package com.app.model.protocol.bean;

import java.io.Serializable;

public class TaskGuide implements Serializable {

    private String profile_client_url;
    private String mine_client_url;
    private String profile_icon_url;
    private String mine_icon_url;

    public String getProfile_client_url() {
        return profile_client_url;
    }

    public String getMine_client_url() {
        return mine_client_url;
    }

    public String getProfile_icon_url() {
        return profile_icon_url;
    }

    public String getMine_icon_url() {
        return mine_icon_url;
    }
}
