package com.app.model.protocol.bean;

import java.io.Serializable;

public class Emoticon implements Serializable {

    private String file;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
