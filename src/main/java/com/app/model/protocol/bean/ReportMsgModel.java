package com.app.model.protocol.bean;

import java.io.Serializable;

public class ReportMsgModel implements Serializable {

    private String model;
    private String action;
    private String chat_ids;

    public void setModel(String model) {
        this.model = model;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setChat_ids(String chat_ids) {
        this.chat_ids = chat_ids;
    }
}
