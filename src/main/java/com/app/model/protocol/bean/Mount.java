package com.app.model.protocol.bean;

import java.io.Serializable;

public class Mount implements Serializable {

    private String click_url;
    private String image_url;

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
