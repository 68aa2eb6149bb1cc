package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class Topic extends BaseProtocol {

    private String content;
    private int id;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
