package com.app.model.protocol.bean;

import java.io.Serializable;

public class CallRecord implements Serializable {

    private int created_at;
    private int duration;
    private boolean video;
    private String tip;
    private User sender;
    private User receiver;

    public int getCreated_at() {
        return created_at;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isVideo() {
        return video;
    }

    public String getTip() {
        return tip;
    }

    public User getSender() {
        return sender;
    }

    public void setSender(User sender) {
        this.sender = sender;
    }

    public User getReceiver() {
        return receiver;
    }

    public void setReceiver(User receiver) {
        this.receiver = receiver;
    }
}
