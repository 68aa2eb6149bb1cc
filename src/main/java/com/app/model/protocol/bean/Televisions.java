package com.app.model.protocol.bean;

import java.io.Serializable;

public class Televisions implements Serializable {

    private String bg_url;
    private int seconds;
    private boolean giftStyle;
    private boolean headLines;
    private String content;
    private String noble_icon_url;
    private boolean anonymous;
    private String nickname;
    private int user_id;
    private String avatar_tag_url;
    private String avatar;
    private int sex;
    private String avatar_frame_url;
    private int other_sex;
    private String other_avatar_url;
    private String other_avatar_frame_url;
    private String rule_url;
    private boolean other_is_anonymous;
    private int other_user_id;
    private int id;

    public String getBg_url() {
        return bg_url;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public boolean isGiftStyle() {
        return giftStyle;
    }

    public boolean isHeadLines() {
        return headLines;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNoble_icon_url() {
        return noble_icon_url;
    }

    public void setNoble_icon_url(String noble_icon_url) {
        this.noble_icon_url = noble_icon_url;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getAvatar_tag_url() {
        return avatar_tag_url;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar_frame_url() {
        return avatar_frame_url;
    }

    public int getOther_sex() {
        return other_sex;
    }

    public String getOther_avatar_url() {
        return other_avatar_url;
    }

    public void setOther_avatar_url(String other_avatar_url) {
        this.other_avatar_url = other_avatar_url;
    }

    public String getOther_avatar_frame_url() {
        return other_avatar_frame_url;
    }

    public String getRule_url() {
        return rule_url;
    }

    public boolean isOther_is_anonymous() {
        return other_is_anonymous;
    }

    public int getOther_user_id() {
        return other_user_id;
    }

    public void setOther_user_id(int other_user_id) {
        this.other_user_id = other_user_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
