package com.app.model.protocol.bean;

import java.io.Serializable;

public class MemberGroup implements Serializable {

    private boolean kick;
    private boolean disband;
    private boolean join;
    private int family_id;
    private boolean enter;
    private boolean updateRankAvatar;
    private String file_url;
    private boolean punish;
    private String content;
    private boolean updateName;
    private boolean authRemind;
    private boolean setElder;
    private boolean can_create_voice_room;
    private boolean cancelElder;
    private boolean updateRole;
    private int role;

    public boolean isKick() {
        return kick;
    }

    public boolean isDisband() {
        return disband;
    }

    public boolean isJoin() {
        return join;
    }

    public int getFamily_id() {
        return family_id;
    }

    public void setFamily_id(int family_id) {
        this.family_id = family_id;
    }

    public boolean isEnter() {
        return enter;
    }

    public boolean isUpdateRankAvatar() {
        return updateRankAvatar;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public boolean isPunish() {
        return punish;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isUpdateName() {
        return updateName;
    }

    public boolean isAuthRemind() {
        return authRemind;
    }

    public boolean isSetElder() {
        return setElder;
    }

    public boolean isCan_create_voice_room() {
        return can_create_voice_room;
    }

    public void setCan_create_voice_room(boolean can_create_voice_room) {
        this.can_create_voice_room = can_create_voice_room;
    }

    public boolean isCancelElder() {
        return cancelElder;
    }

    public boolean isUpdateRole() {
        return updateRole;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
