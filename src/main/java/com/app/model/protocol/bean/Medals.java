package com.app.model.protocol.bean;

import java.io.Serializable;

public class Medals implements Serializable {

    private String svga_url;
    private String icon_url;

    public String getSvga_url() {
        return svga_url;
    }

    public void setSvga_url(String svga_url) {
        this.svga_url = svga_url;
    }

    public String getIcon_url() {
        return icon_url;
    }
}
