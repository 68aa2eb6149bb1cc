package com.app.model.protocol.bean;

import java.io.Serializable;

public class PushContext implements Serializable {

    private String app_id;
    private String app_key;
    private String app_secret;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_key() {
        return app_key;
    }

    public String getApp_secret() {
        return app_secret;
    }
}
