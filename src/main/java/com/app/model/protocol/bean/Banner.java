package com.app.model.protocol.bean;

import java.io.Serializable;

public class Banner implements Serializable {

    private String redirect_url;
    private String image_url;

    public String getRedirect_url() {
        return redirect_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
