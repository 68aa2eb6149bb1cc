package com.app.model.protocol.bean;

import java.io.Serializable;

public class Notify implements Serializable {

    private boolean chat_list_show;
    private int sender_id;
    private boolean normalStyleOne;
    private boolean normalStyleTwo;
    private String click_url;
    private int real_person_status;
    private String noble_icon;
    private String avatar_url;
    private boolean throwBall;
    private String title;
    private String content;
    private String button_content;
    private int duration;

    public boolean isChat_list_show() {
        return chat_list_show;
    }

    public int getSender_id() {
        return sender_id;
    }

    public void setSender_id(int sender_id) {
        this.sender_id = sender_id;
    }

    public boolean isNormalStyleOne() {
        return normalStyleOne;
    }

    public boolean isNormalStyleTwo() {
        return normalStyleTwo;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public int getReal_person_status() {
        return real_person_status;
    }

    public void setReal_person_status(int real_person_status) {
        this.real_person_status = real_person_status;
    }

    public String getNoble_icon() {
        return noble_icon;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public boolean isThrowBall() {
        return throwBall;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButton_content() {
        return button_content;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
