package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

public class LuckyBag extends BaseProtocol {

    private boolean is_selected;
    private int type;
    private List<Gift> gifts;
    private boolean king;
    private boolean blindBox;
    private String name;
    private int price;
    private String tag_url;
    private int status;
    private String title;
    private String status_text;
    private String description;
    private String client_url;
    private int id;
    private String scene;
    private int scene_id;
    private int rob_at;
    private long now_at;
    private int rank;
    private long current_at;

    public boolean canClickRob() {
        return status == 0;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public boolean isKing() {
        return king;
    }

    public boolean isBlindBox() {
        return blindBox;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public String getTag_url() {
        return tag_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getClient_url() {
        return client_url;
    }

    public void setClient_url(String client_url) {
        this.client_url = client_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public int getScene_id() {
        return scene_id;
    }

    public int getRob_at() {
        return rob_at;
    }

    public long getNow_at() {
        return now_at;
    }

    public void setNow_at(long now_at) {
        this.now_at = now_at;
    }

    public int getRank() {
        return rank;
    }

    public long getCurrent_at() {
        return current_at;
    }

    public void setCurrent_at(long current_at) {
        this.current_at = current_at;
    }
}
