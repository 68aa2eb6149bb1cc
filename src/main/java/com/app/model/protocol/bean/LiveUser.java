package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class LiveUser extends BaseProtocol {

    private String splitTitle;
    private boolean recommend;
    private String avatar_url;
    private String nickname;
    private int user_num;
    private Level live_level_info;
    private int fight_status;
    private String age;
    private boolean man;
    private int room_id;
    private int friend_fight_status;
    private int match_fight_status;
    private int recommend_fight_status;

    public String getSplitTitle() {
        return splitTitle;
    }

    public void setSplitTitle(String splitTitle) {
        this.splitTitle = splitTitle;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    public Level getLive_level_info() {
        return live_level_info;
    }

    public void setLive_level_info(Level live_level_info) {
        this.live_level_info = live_level_info;
    }

    public int getFight_status() {
        return fight_status;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public boolean isMan() {
        return man;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getFriend_fight_status() {
        return friend_fight_status;
    }

    public void setFriend_fight_status(int friend_fight_status) {
        this.friend_fight_status = friend_fight_status;
    }

    public int getMatch_fight_status() {
        return match_fight_status;
    }

    public void setMatch_fight_status(int match_fight_status) {
        this.match_fight_status = match_fight_status;
    }

    public int getRecommend_fight_status() {
        return recommend_fight_status;
    }

    public void setRecommend_fight_status(int recommend_fight_status) {
        this.recommend_fight_status = recommend_fight_status;
    }
}
