package com.app.model.protocol.bean;

import java.io.Serializable;

public class ChatSimpleDialog implements Serializable {

    private String content;
    private boolean ball;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isBall() {
        return ball;
    }
}
