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

    public void setSquare_tag_url(String square_tag_url) {
        this.square_tag_url = square_tag_url;
    }

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    public boolean isSvga() {
        return svga;
    }

    public void setSvga(boolean svga) {
        this.svga = svga;
    }

    public String getRound_tag_url() {
        return round_tag_url;
    }

    public void setRound_tag_url(String round_tag_url) {
        this.round_tag_url = round_tag_url;
    }
}
