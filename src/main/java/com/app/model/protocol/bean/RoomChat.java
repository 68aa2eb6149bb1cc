package com.app.model.protocol.bean;

import app.model.typed.TypedItem;

import java.io.Serializable;

public class RoomChat implements Serializable, TypedItem {

    private boolean systemTip;
    private boolean leave;
    private boolean back;
    private String content;
    private User sender;
    private boolean is_operator;
    private boolean gift;
    private String room_id;
    private boolean close;
    private boolean enter;
    private boolean rectify;
    private boolean endRectify;
    private boolean flying;
    private int content_type;
    private boolean forbidden;
    private boolean recovery;
    private boolean kickOut;
    private boolean notify;
    private boolean tips;
    private boolean setOperator;
    private boolean redTip;
    private String image_url;
    private boolean follow;
    private boolean like;
    private int type;

    public boolean isSystemTip() {
        return systemTip;
    }

    public boolean isLeave() {
        return leave;
    }

    public boolean isBack() {
        return back;
    }

    public void setBack(boolean back) {
        this.back = back;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public User getSender() {
        return sender;
    }

    public void setSender(User sender) {
        this.sender = sender;
    }

    public boolean isIs_operator() {
        return is_operator;
    }

    public void setIs_operator(boolean is_operator) {
        this.is_operator = is_operator;
    }

    public boolean isGift() {
        return gift;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public boolean isClose() {
        return close;
    }

    public boolean isEnter() {
        return enter;
    }

    public boolean isRectify() {
        return rectify;
    }

    public boolean isEndRectify() {
        return endRectify;
    }

    public boolean isFlying() {
        return flying;
    }

    public int getContent_type() {
        return content_type;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public boolean isRecovery() {
        return recovery;
    }

    public boolean isKickOut() {
        return kickOut;
    }

    public boolean isNotify() {
        return notify;
    }

    public boolean isTips() {
        return tips;
    }

    public boolean isSetOperator() {
        return setOperator;
    }

    public boolean isRedTip() {
        return redTip;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isLike() {
        return like;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
