package com.app.model.protocol.bean;

import java.io.Serializable;

public class AvatarFrameInfo implements Serializable {

    private String square_tag_url;
    private boolean image;
    private boolean svga;
    private String round_tag_url;

    public String getSquare_tag_url() {
        return square_tag_url;
    }

    public boolean isImage() {
        return image;
    }

    public boolean isSvga() {
        return svga;
    }

    public String getRound_tag_url() {
        return round_tag_url;
    }
}
