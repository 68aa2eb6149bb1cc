package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

public class AirDrop extends BaseProtocol {

    private String image_url;
    private String name;
    private String bgcolor;
    private String reward_text;
    private String reward_mark_bgcolor;
    private String reward_mark;
    private List<AirDrop> rewards;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getReward_text() {
        return reward_text;
    }

    public String getReward_mark_bgcolor() {
        return reward_mark_bgcolor;
    }

    public String getReward_mark() {
        return reward_mark;
    }

    public List<AirDrop> getRewards() {
        return rewards;
    }
}
