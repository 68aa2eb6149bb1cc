package com.app.model.protocol.bean;

import java.io.Serializable;
import java.util.List;

public class CallContentTips implements Serializable {

    private List<Button> buttons;
    private String icon_url;
    private String content;

    public List<Button> getButtons() {
        return buttons;
    }

    public void setButtons(List<Button> buttons) {
        this.buttons = buttons;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
