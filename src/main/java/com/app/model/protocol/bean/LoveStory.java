package com.app.model.protocol.bean;

import java.io.Serializable;

public class LoveStory implements Serializable {

    private String preview_url;
    private String click_url;

    public String getPreview_url() {
        return preview_url;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }
}
