package com.app.model.protocol.bean;

import java.io.Serializable;

public class Button implements Serializable {

    private String client_url;
    private String content;
    private String style;
    private String click_url;
    private String icon_url;
    private boolean is_show_animation;
    private String color;
    private boolean is_highlight;

    public String getClient_url() {
        return client_url;
    }

    public void setClient_url(String client_url) {
        this.client_url = client_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStyle() {
        return style;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public boolean isIs_show_animation() {
        return is_show_animation;
    }

    public String getColor() {
        return color;
    }

    public boolean isIs_highlight() {
        return is_highlight;
    }
}
