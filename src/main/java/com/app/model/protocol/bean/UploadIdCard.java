package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class UploadIdCard extends BaseProtocol {

    private int auth;
    private String auth_text;
    private String description;

    public int getAuth() {
        return auth;
    }

    public String getAuth_text() {
        return auth_text;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
