package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class DynamicComment extends BaseProtocol {

    private String icon_url;
    private String content;
    private int feed_id;
    private int id;
    private String num;
    private int user_id;
    private String avatar_url;
    private int sex;
    private String avatar_frame_url;
    private String nickname;
    private String show_at_text;
    private boolean noble;
    private String noble_icon_url;
    private boolean real_person_status;
    private boolean is_landlord;
    private String message;

    public String getIcon_url() {
        return icon_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFeed_id() {
        return feed_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getShow_at_text() {
        return show_at_text;
    }

    public boolean isNoble() {
        return noble;
    }

    public void setNoble(boolean noble) {
        this.noble = noble;
    }

    public String getNoble_icon_url() {
        return noble_icon_url;
    }

    public void setNoble_icon_url(String noble_icon_url) {
        this.noble_icon_url = noble_icon_url;
    }

    public boolean isReal_person_status() {
        return real_person_status;
    }

    public boolean isIs_landlord() {
        return is_landlord;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
