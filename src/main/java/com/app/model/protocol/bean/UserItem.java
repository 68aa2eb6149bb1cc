package com.app.model.protocol.bean;

import java.io.Serializable;

public class UserItem implements Serializable {

    private int amount;
    private String recharge_url;
    private String title;
    private String description;
    private String sub_title;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getRecharge_url() {
        return recharge_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }
}
