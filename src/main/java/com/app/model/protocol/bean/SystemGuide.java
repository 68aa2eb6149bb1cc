package com.app.model.protocol.bean;

import java.io.Serializable;

public class SystemGuide implements Serializable {

    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
