package com.app.model.protocol.bean;

import java.io.Serializable;

public class SignIn implements Serializable {

    private String name;
    private String day_text;
    private int status;
    private String icon;
    private String active_icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDay_text() {
        return day_text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getActive_icon() {
        return active_icon;
    }
}
