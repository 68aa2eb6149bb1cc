package com.app.model.protocol.bean;

import java.io.Serializable;

public class InviteShare implements Serializable {

    private String icon_url;
    private String title;
    private String download_url;
    private String slogan;

    public String getIcon_url() {
        return icon_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getSlogan() {
        return slogan;
    }
}
