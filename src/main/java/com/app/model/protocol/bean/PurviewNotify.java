package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class PurviewNotify extends BaseProtocol {

    private String client_url;

    public String getClient_url() {
        return client_url;
    }

    public void setClient_url(String client_url) {
        this.client_url = client_url;
    }
}
