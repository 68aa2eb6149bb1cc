package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class Like extends BaseProtocol {

    private String audio_like_num;
    private String like_num;

    public String getAudio_like_num() {
        return audio_like_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }
}
