package com.app.model.protocol.bean;

import com.app.model.form.Form;

public class TopicSquare extends Form {

    private String start_bg_color;
    private String end_bg_color;
    private String bg_image;
    private String image;
    private String name;
    private String user_amount;
    private String click_url;
    private String describe;
    private int id;
    private boolean is_show_join_talk;
    private String bg_url;

    public String getStart_bg_color() {
        return start_bg_color;
    }

    public String getEnd_bg_color() {
        return end_bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_amount() {
        return user_amount;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIs_show_join_talk() {
        return is_show_join_talk;
    }

    public String getBg_url() {
        return bg_url;
    }
}
