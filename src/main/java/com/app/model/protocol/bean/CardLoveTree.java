package com.app.model.protocol.bean;

import java.io.Serializable;

public class CardLoveTree implements Serializable {

    private String title;
    private String icon_url;
    private String content;
    private String button_content;
    private String button_color;
    private String click_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButton_content() {
        return button_content;
    }

    public String getButton_color() {
        return button_color;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }
}
