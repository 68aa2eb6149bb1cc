package com.app.model.protocol.bean;

import java.io.Serializable;

public class FastWord implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
