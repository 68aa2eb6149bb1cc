package com.app.model.dao.bean;

import java.io.Serializable;

import app.json.JsonUtil;

/**
 * Extra state of a chat list row, stored as JSON in its ext column.
 */
public class ExtInfo implements Serializable {
    private int showRedPacket;
    private boolean dontDisturb;
    private int atCount;
    private int family_id;
    private int voice_room_status;
    private int nobleLevel;
    private String chatNobleIconUrl;
    private String sendNickname;
    private int level;
    private String levelUrl;
    private String action;

    public String toJsonString() {
        return JsonUtil.toJSONString(this);
    }

    public int getShowRedPacket() {
        return showRedPacket;
    }

    public void setShowRedPacket(int showRedPacket) {
        this.showRedPacket = showRedPacket;
    }

    public boolean isDontDisturb() {
        return dontDisturb;
    }

    public void setDontDisturb(boolean dontDisturb) {
        this.dontDisturb = dontDisturb;
    }

    public int getAtCount() {
        return atCount;
    }

    public void setAtCount(int atCount) {
        this.atCount = atCount;
    }

    public int getFamily_id() {
        return family_id;
    }

    public void setFamily_id(int family_id) {
        this.family_id = family_id;
    }

    public int getVoice_room_status() {
        return voice_room_status;
    }

    public void setVoice_room_status(int voice_room_status) {
        this.voice_room_status = voice_room_status;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public String getChatNobleIconUrl() {
        return chatNobleIconUrl;
    }

    public String getSendNickname() {
        return sendNickname;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelUrl(String levelUrl) {
        this.levelUrl = levelUrl;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
