package com.app.model.protocol.bean;

import java.io.Serializable;

public class GeneralMenu implements Serializable {

    private int status;
    private String key;
    private int type;
    private String title;

    public GeneralMenu() {
    }

    public GeneralMenu(String title, String key, int status, int type) {
        this.title = title;
        this.key = key;
        this.status = status;
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
