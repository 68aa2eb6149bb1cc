package com.app.model.protocol.bean;

import java.io.Serializable;

public class ThirdAuth implements Serializable {

    private String third_name;
    public String app_id;
    public String app_secret;

    public String getThird_name() {
        return third_name;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_secret() {
        return app_secret;
    }
}
