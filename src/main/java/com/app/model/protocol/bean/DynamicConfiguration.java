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

    public void setImage_num(int image_num) {
        this.image_num = image_num;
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

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }

    public int getMin_video_duration() {
        return min_video_duration;
    }

    public void setMin_video_duration(int min_video_duration) {
        this.min_video_duration = min_video_duration;
    }

    public int getMin_audio_duration() {
        return min_audio_duration;
    }

    public void setMin_audio_duration(int min_audio_duration) {
        this.min_audio_duration = min_audio_duration;
    }
}
