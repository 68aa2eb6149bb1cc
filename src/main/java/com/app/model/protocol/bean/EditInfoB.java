package com.app.model.protocol.bean;

import java.io.Serializable;

public class EditInfoB implements Serializable {

    private String content;
    private String defaultValue;
    private int type;
    private boolean nickName;
    private boolean monologue;
    private boolean occupation;
    private boolean homeTown;
    private String key;
    private TagData tagData;
    private String title;

    public boolean canSelect() {
        return type == 3;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNickName() {
        return nickName;
    }

    public void setNickName(boolean nickName) {
        this.nickName = nickName;
    }

    public boolean isMonologue() {
        return monologue;
    }

    public void setMonologue(boolean monologue) {
        this.monologue = monologue;
    }

    public boolean isOccupation() {
        return occupation;
    }

    public void setOccupation(boolean occupation) {
        this.occupation = occupation;
    }

    public boolean isHomeTown() {
        return homeTown;
    }

    public void setHomeTown(boolean homeTown) {
        this.homeTown = homeTown;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public TagData getTagData() {
        return tagData;
    }

    public void setTagData(TagData tagData) {
        this.tagData = tagData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
