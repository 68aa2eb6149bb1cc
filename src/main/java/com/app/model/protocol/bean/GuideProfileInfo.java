package com.app.model.protocol.bean;

import java.io.Serializable;

public class GuideProfileInfo implements Serializable {

    private String bg_color;
    private String title;
    private String button_content;
    private String click_url;

    public String getBg_color() {
        return bg_color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getButton_content() {
        return button_content;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }
}
