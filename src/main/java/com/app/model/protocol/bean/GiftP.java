package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

public class GiftP extends BaseProtocol {

    private List<Gift> gifts;
    private boolean normal;
    private boolean noble;
    private boolean bag;
    private List<Gift> props;
    private boolean designation;
    private List<Gift> designations;
    private String title;
    private boolean more;
    private int type;
    private String client_url;
    private boolean vipGifts;
    private boolean emptyBags;

    public List<Gift> getGifts() {
        return gifts;
    }

    public boolean isNormal() {
        return normal;
    }

    public boolean isNoble() {
        return noble;
    }

    public void setNoble(boolean noble) {
        this.noble = noble;
    }

    public boolean isBag() {
        return bag;
    }

    public void setBag(boolean bag) {
        this.bag = bag;
    }

    public List<Gift> getProps() {
        return props;
    }

    public boolean isDesignation() {
        return designation;
    }

    public List<Gift> getDesignations() {
        return designations;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isMore() {
        return more;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClient_url() {
        return client_url;
    }

    public void setClient_url(String client_url) {
        this.client_url = client_url;
    }

    public boolean isVipGifts() {
        return vipGifts;
    }

    public boolean isEmptyBags() {
        return emptyBags;
    }
}
