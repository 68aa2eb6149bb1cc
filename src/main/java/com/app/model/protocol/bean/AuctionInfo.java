package com.app.model.protocol.bean;

import java.io.Serializable;
import java.util.List;

public class AuctionInfo implements Serializable {

    private int voice_room_auction_id;
    private int status;
    private String content;
    private int amount;
    private Button button;
    private long current_at;
    private int expired_at;
    private List<User> users;

    public static final int STATUS_NOT_STARTED = 0;
    public static final int STATUS_SETTING_PRICE = 1;
    public static final int STATUS_IS_SELLING = 2;
    public static final int STATUS_SUCCESS = 3;
    public static final int STATUS_FAIL = 4;

    public boolean canDeal() {
        return status == STATUS_IS_SELLING && users != null && !users.isEmpty();
    }

    public int getVoice_room_auction_id() {
        return voice_room_auction_id;
    }

    public void setVoice_room_auction_id(int voice_room_auction_id) {
        this.voice_room_auction_id = voice_room_auction_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public Button getButton() {
        return button;
    }

    public void setButton(Button button) {
        this.button = button;
    }

    public long getCurrent_at() {
        return current_at;
    }

    public void setCurrent_at(long current_at) {
        this.current_at = current_at;
    }

    public int getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(int expired_at) {
        this.expired_at = expired_at;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
