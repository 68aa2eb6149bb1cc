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

    public void setKick(boolean kick) {
        this.kick = kick;
    }

    public boolean isDisband() {
        return disband;
    }

    public void setDisband(boolean disband) {
        this.disband = disband;
    }

    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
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

    public void setEnter(boolean enter) {
        this.enter = enter;
    }

    public boolean isUpdateRankAvatar() {
        return updateRankAvatar;
    }

    public void setUpdateRankAvatar(boolean updateRankAvatar) {
        this.updateRankAvatar = updateRankAvatar;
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

    public void setPunish(boolean punish) {
        this.punish = punish;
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

    public void setUpdateName(boolean updateName) {
        this.updateName = updateName;
    }

    public boolean isAuthRemind() {
        return authRemind;
    }

    public void setAuthRemind(boolean authRemind) {
        this.authRemind = authRemind;
    }

    public boolean isSetElder() {
        return setElder;
    }

    public void setSetElder(boolean setElder) {
        this.setElder = setElder;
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

    public void setCancelElder(boolean cancelElder) {
        this.cancelElder = cancelElder;
    }

    public boolean isUpdateRole() {
        return updateRole;
    }

    public void setUpdateRole(boolean updateRole) {
        this.updateRole = updateRole;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
