package com.app.model.protocol.bean;

import java.io.Serializable;

public class Content implements Serializable {

    private String content;

    public Content() {
    }

    public Content(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
