package com.app.model.protocol.bean;

import java.io.Serializable;

public class ThirdLogin implements Serializable {

    private String third_type;
    private String access_token;
    private String app_id;
    private String openid;

    public String getThird_type() {
        return third_type;
    }

    public void setThird_type(String third_type) {
        this.third_type = third_type;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
