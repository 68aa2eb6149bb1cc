package com.app.model.protocol.bean;

import java.io.Serializable;
import java.util.List;

public class Wish implements Serializable {

    private int gift_num;
    private String gift_id;
    private int id;
    private String gift_image_url;
    private String gift_name;
    private int finish_num;
    private String return_way;
    private List<User> contribute_rank;
    private int return_way_id;
    private String select_way_text;

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGift_image_url() {
        return gift_image_url;
    }

    public String getGift_name() {
        return gift_name;
    }

    public int getFinish_num() {
        return finish_num;
    }

    public String getReturn_way() {
        return return_way;
    }

    public List<User> getContribute_rank() {
        return contribute_rank;
    }

    public void setReturn_way_id(int return_way_id) {
        this.return_way_id = return_way_id;
    }

    public void setSelect_way_text(String select_way_text) {
        this.select_way_text = select_way_text;
    }
}
