package com.app.model.form;

import java.util.HashMap;

/**
 * Opens a page about one user: who it is, where the page was opened from and what to do first.
 */
public class UserForm extends Form {
    public int userid;
    public String avatar_url;
    public String nickName;
    public int sex;
    public String from;
    public String action;
    public String dynamicid;
    public boolean isNeedStartShowSofterInput;
    public boolean secretlySee;
    public String family_id;
    public int pos;
    public HashMap<String, String> form;

    public UserForm() {
    }

    /**
     * Opens a user's page; from names the page it was opened from (for example "fromlive").
     */
    public UserForm(int userid, String avatar_url, String from) {
        this.userid = userid;
        this.avatar_url = avatar_url;
        this.from = from;
    }

    /**
     * Opens a feed: with isNeedStartShowSofterInput the comment input opens at once.
     */
    public UserForm(String dynamicid, boolean isNeedStartShowSofterInput) {
        this.dynamicid = dynamicid;
        this.isNeedStartShowSofterInput = isNeedStartShowSofterInput;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isSecretlySee() {
        return secretlySee;
    }

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public HashMap<String, String> getForm() {
        return form;
    }

    public void setForm(HashMap<String, String> form) {
        this.form = form;
    }

    public HashMap<String, String> getFormChat() {
        return form;
    }
}
