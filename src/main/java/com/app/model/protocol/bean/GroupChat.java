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

    public void setManager(boolean manager) {
        this.manager = manager;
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

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public long getGift_version_code() {
        return gift_version_code;
    }

    public void setGift_version_code(long gift_version_code) {
        this.gift_version_code = gift_version_code;
    }

    public String getTop_price_text() {
        return top_price_text;
    }

    public void setTop_price_text(String top_price_text) {
        this.top_price_text = top_price_text;
    }

    public List<LuckyBag> getLucky_bags() {
        return lucky_bags;
    }

    public void setLucky_bags(List<LuckyBag> lucky_bags) {
        this.lucky_bags = lucky_bags;
    }

    public boolean isIs_support_lucky_bag() {
        return is_support_lucky_bag;
    }

    public void setIs_support_lucky_bag(boolean is_support_lucky_bag) {
        this.is_support_lucky_bag = is_support_lucky_bag;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public String getMention_color() {
        return mention_color;
    }

    public void setMention_color(String mention_color) {
        this.mention_color = mention_color;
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

    public void setContribute_avatar_url(String contribute_avatar_url) {
        this.contribute_avatar_url = contribute_avatar_url;
    }

    public boolean isIs_contribute() {
        return is_contribute;
    }

    public void setIs_contribute(boolean is_contribute) {
        this.is_contribute = is_contribute;
    }
}
