package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class Designation extends BaseProtocol {

    private String userid;
    private String title;
    private String content;
    private String icon_url;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon_url() {
        return icon_url;
    }
}
