package com.app.model.protocol.bean;

import java.io.Serializable;

public class CustomBus implements Serializable {

    private String action;

    public int what;
    private Object msg;

    public CustomBus(int what) {
        this.what = what;
    }

    public CustomBus(int what, String action, Object msg) {
        this.what = what;
        this.action = action;
        this.msg = msg;
    }

    public int getWhat() {
        return what;
    }

    public Object getMsg() {
        return msg;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
