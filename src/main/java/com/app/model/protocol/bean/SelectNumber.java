package com.app.model.protocol.bean;

import java.io.Serializable;

public class SelectNumber implements Serializable {

    private int num;
    private String title;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
