package com.app.model.protocol.bean;

import java.io.Serializable;

public class PostersShare implements Serializable {

    private String qrcode_url;
    private String poster_url;

    public String getQrcode_url() {
        return qrcode_url;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }
}
