package com.app.model.protocol.bean;

import com.app.model.form.Form;

public class ShareParam extends Form {

    private int room_user_id;
    private String type;
    private String id;

    public int getRoom_user_id() {
        return room_user_id;
    }

    public void setRoom_user_id(int room_user_id) {
        this.room_user_id = room_user_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
