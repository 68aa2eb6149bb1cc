package com.app.model.protocol.bean;

import java.io.Serializable;

public class AirDropActivities implements Serializable {

    private int progress_bar;
    private boolean ws;
    private int scene_id;
    private String id;
    private boolean receive_status;

    private String scene;
    private boolean is_support;
    private String level_icon_url;
    private int level;
    private String detonate_svga_url;
    private String level_big_icon_svga_url;
    private boolean show_big_icon;
    private int timeout;

    public boolean isFamily() {
        return "family".equals(scene);
    }

    public boolean isLive() {
        return "live".equals(scene);
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public boolean isNotSameId(String id) {
        return !String.valueOf(scene_id).equals(id);
    }

    public int getProgress_bar() {
        return progress_bar;
    }

    public boolean isWs() {
        return ws;
    }

    public void setWs(boolean ws) {
        this.ws = ws;
    }

    public int getScene_id() {
        return scene_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isReceive_status() {
        return receive_status;
    }

    public void setReceive_status(boolean receive_status) {
        this.receive_status = receive_status;
    }

    public boolean isIs_support() {
        return is_support;
    }

    public String getLevel_icon_url() {
        return level_icon_url;
    }

    public void setLevel_icon_url(String level_icon_url) {
        this.level_icon_url = level_icon_url;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDetonate_svga_url() {
        return detonate_svga_url;
    }

    public String getLevel_big_icon_svga_url() {
        return level_big_icon_svga_url;
    }

    public boolean isShow_big_icon() {
        return show_big_icon;
    }

    public int getTimeout() {
        return timeout;
    }
}
