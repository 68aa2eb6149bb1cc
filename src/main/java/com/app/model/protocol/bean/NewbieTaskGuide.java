package com.app.model.protocol.bean;

import java.io.Serializable;

public class NewbieTaskGuide implements Serializable {

    private String client_url;
    private String amount_text;

    public String getClient_url() {
        return client_url;
    }

    public void setClient_url(String client_url) {
        this.client_url = client_url;
    }

    public String getAmount_text() {
        return amount_text;
    }
}
