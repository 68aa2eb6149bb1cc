package com.app.model.protocol.bean;

import java.io.Serializable;
import java.util.List;

public class RoomRank implements Serializable {

    private String room_id;
    private List<User> top_users;
    private String online_user_num;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public List<User> getTop_users() {
        return top_users;
    }

    public String getOnline_user_num() {
        return online_user_num;
    }

    public void setOnline_user_num(String online_user_num) {
        this.online_user_num = online_user_num;
    }
}
