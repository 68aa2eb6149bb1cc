package com.app.model.protocol.bean;

import java.io.Serializable;

public class ChatRewardGuide implements Serializable {

    private String image_url;
    private int denominator;
    private int molecule;
    private String title;
    private String content;
    private String tips;
    private String button_content;
    private String client_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getDenominator() {
        return denominator;
    }

    public int getMolecule() {
        return molecule;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTips() {
        return tips;
    }

    public String getButton_content() {
        return button_content;
    }

    public String getClient_url() {
        return client_url;
    }

    public void setClient_url(String client_url) {
        this.client_url = client_url;
    }
}
