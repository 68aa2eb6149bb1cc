package com.app.model.protocol.bean;

import java.io.Serializable;

public class ActivityNotify implements Serializable {

    private String title;
    private String sub_title;
    private String notify_title;
    private String button_content;
    private String button_color;
    private String content;
    private String bottom_text;
    private String avatar_url;
    private boolean is_show_avatar;
    private String bg_url;
    private String tag_url;
    private String click_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getNotify_title() {
        return notify_title;
    }

    public String getButton_content() {
        return button_content;
    }

    public String getButton_color() {
        return button_color;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBottom_text() {
        return bottom_text;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public boolean isIs_show_avatar() {
        return is_show_avatar;
    }

    public String getBg_url() {
        return bg_url;
    }

    public String getTag_url() {
        return tag_url;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }
}
