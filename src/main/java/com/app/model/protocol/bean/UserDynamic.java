package com.app.model.protocol.bean;

import java.io.Serializable;

public class UserDynamic implements Serializable {

    private String content;
    private String image_url;
    private String created_at_text;
    private boolean video;
    private String click_url;
    private String id;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getCreated_at_text() {
        return created_at_text;
    }

    public boolean isVideo() {
        return video;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
