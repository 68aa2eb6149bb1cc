package com.app.model.protocol.bean;

import java.io.Serializable;

public class TagInfo implements Serializable {

    private boolean svga;
    private String tag_url;
    private String description;
    private String bg_url;
    private String image_url;
    private String click_url;
    private String tagtitle;
    private String tagvalue;
    private String tag_type;
    private String icon;
    private String content;

    public TagInfo() {
    }

    public TagInfo(String tagtitle, String tagvalue) {
        this.tagtitle = tagtitle;
        this.tagvalue = tagvalue;
    }

    public boolean isSvga() {
        return svga;
    }

    public String getTag_url() {
        return tag_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBg_url() {
        return bg_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getTagtitle() {
        return tagtitle;
    }

    public String getTagvalue() {
        return tagvalue;
    }

    public String getTag_type() {
        return tag_type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
