package com.app.model.protocol.bean;

import java.io.Serializable;

public class SeatUser implements Serializable {

    private int user_id;
    private int number;
    private boolean select;
    private int sex;
    private String nickname;
    private String avatar_url;
    private String mic_frame_url;
    private int mic_status;
    private int score;
    private int noble_level;
    private String score_text;
    private AvatarFrameInfo avatar_frame_info;
    private String emoticon_url;

    public static final int HOST_SEAT_NUMBER = -1;
    public static final int GUEST_SEAT_NUMBER = -2;

    public boolean isHostSeat() {
        return number == HOST_SEAT_NUMBER;
    }

    public boolean isGuestMics() {
        return number == GUEST_SEAT_NUMBER;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getMic_frame_url() {
        return mic_frame_url;
    }

    public void setMic_frame_url(String mic_frame_url) {
        this.mic_frame_url = mic_frame_url;
    }

    public int getMic_status() {
        return mic_status;
    }

    public void setMic_status(int mic_status) {
        this.mic_status = mic_status;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public String getScore_text() {
        return score_text;
    }

    public void setScore_text(String score_text) {
        this.score_text = score_text;
    }

    public AvatarFrameInfo getAvatar_frame_info() {
        return avatar_frame_info;
    }

    public void setAvatar_frame_info(AvatarFrameInfo avatar_frame_info) {
        this.avatar_frame_info = avatar_frame_info;
    }

    public String getEmoticon_url() {
        return emoticon_url;
    }

    public void setEmoticon_url(String emoticon_url) {
        this.emoticon_url = emoticon_url;
    }
}
