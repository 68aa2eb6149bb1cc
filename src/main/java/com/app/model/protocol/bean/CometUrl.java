package com.app.model.protocol.bean;

import java.io.Serializable;

public class CometUrl implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
