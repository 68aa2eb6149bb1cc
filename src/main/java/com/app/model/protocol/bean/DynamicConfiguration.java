package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class DynamicConfiguration extends BaseProtocol {

    private int image_num;
    private int audio_duration;
    private int video_duration;
    private int min_video_duration;
    private int min_audio_duration;

    public int getImage_num() {
        return image_num;
    }

    public int getAudio_duration() {
        return audio_duration;
    }

    public void setAudio_duration(int audio_duration) {
        this.audio_duration = audio_duration;
    }

    public int getVideo_duration() {
        return video_duration;
    }

    public int getMin_video_duration() {
        return min_video_duration;
    }

    public int getMin_audio_duration() {
        return min_audio_duration;
    }
}
