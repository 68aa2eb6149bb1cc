package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

public class GroupChat extends BaseProtocol {

    private boolean manager;
    private int id;
    private String icon_url;
    private long gift_version_code;
    private String top_price_text;
    private List<LuckyBag> lucky_bags;
    private boolean is_support_lucky_bag;
    private List<Banner> banners;
    private String mention_color;
    private String name;
    private String contribute_avatar_url;
    private boolean is_contribute;

    public boolean isManager() {
        return manager;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public long getGift_version_code() {
        return gift_version_code;
    }

    public String getTop_price_text() {
        return top_price_text;
    }

    public List<LuckyBag> getLucky_bags() {
        return lucky_bags;
    }

    public boolean isIs_support_lucky_bag() {
        return is_support_lucky_bag;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public String getMention_color() {
        return mention_color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContribute_avatar_url() {
        return contribute_avatar_url;
    }

    public boolean isIs_contribute() {
        return is_contribute;
    }
}
