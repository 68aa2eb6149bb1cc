package com.app.model.protocol.bean;

import java.io.Serializable;

public class EmoticonImage implements Serializable {

    private String content;
    private String file_url;
    private String emoticon_keyword;
    private int width;
    private int height;
    private String id;
    private String image_url;
    private String name;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getEmoticon_keyword() {
        return emoticon_keyword;
    }

    public void setEmoticon_keyword(String emoticon_keyword) {
        this.emoticon_keyword = emoticon_keyword;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
