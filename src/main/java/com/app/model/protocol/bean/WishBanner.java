package com.app.model.protocol.bean;

import java.io.Serializable;

public class WishBanner implements Serializable {

    private String gift_image_url;
    private String progress_text;

    public String getGift_image_url() {
        return gift_image_url;
    }

    public String getProgress_text() {
        return progress_text;
    }
}
