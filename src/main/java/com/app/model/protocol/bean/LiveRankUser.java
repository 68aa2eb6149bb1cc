package com.app.model.protocol.bean;

import java.io.Serializable;
import java.util.List;

public class LiveRankUser implements Serializable {

    private List<User> rawLiveRankList;
    private List<User> giftLiveRankList;
    private List<User> totalLiveRankList;
    private String room_id;
    private String online_user_num;

    public void setRawLiveRankList(List<User> rawLiveRankList) {
        this.rawLiveRankList = rawLiveRankList;
    }

    public List<User> getGiftLiveRankList() {
        return giftLiveRankList;
    }

    public void setGiftLiveRankList(List<User> giftLiveRankList) {
        this.giftLiveRankList = giftLiveRankList;
    }

    public List<User> getTotalLiveRankList() {
        return totalLiveRankList;
    }

    public void setTotalLiveRankList(List<User> totalLiveRankList) {
        this.totalLiveRankList = totalLiveRankList;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getOnline_user_num() {
        return online_user_num;
    }

    public void setOnline_user_num(String online_user_num) {
        this.online_user_num = online_user_num;
    }
}
