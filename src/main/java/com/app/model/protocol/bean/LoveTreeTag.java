package com.app.model.protocol.bean;

import java.io.Serializable;

public class LoveTreeTag implements Serializable {

    private String client_url;
    private String tag_url;

    public String getClient_url() {
        return client_url;
    }

    public void setClient_url(String client_url) {
        this.client_url = client_url;
    }

    public String getTag_url() {
        return tag_url;
    }
}
