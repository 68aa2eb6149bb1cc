package com.app.model.protocol.bean;

import java.io.Serializable;

public class PopupList implements Serializable {

    private String text;

    public PopupList() {
    }

    public PopupList(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
