package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

public class InterAction extends BaseProtocol {

    private boolean closeThrowBall;
    private boolean closeNewbieTaskGuide;
    private String title;
    private String describe;
    private String content;
    private LevelUpgradeInfo upgrade_info;
    private int num;
    private String sub_title;
    private String action;
    private String click_url;
    private String avatar_url;
    private boolean visitor;
    private int user_id;
    private boolean inputtStatus;
    private int status;
    private boolean removeGuide;
    private boolean fortuneUpgradePopup;
    private boolean intimacy;
    private IntimacyInfo intimacy_info;
    private IntimacyInfo intimacy_upgrade_info;
    private boolean guide_follow;
    private List<User> users;
    private int dialog_id;
    private int duration;

    public boolean isCloseThrowBall() {
        return closeThrowBall;
    }

    public boolean isCloseNewbieTaskGuide() {
        return closeNewbieTaskGuide;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public LevelUpgradeInfo getUpgrade_info() {
        return upgrade_info;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public boolean isVisitor() {
        return visitor;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public boolean isInputtStatus() {
        return inputtStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isRemoveGuide() {
        return removeGuide;
    }

    public boolean isFortuneUpgradePopup() {
        return fortuneUpgradePopup;
    }

    public boolean isIntimacy() {
        return intimacy;
    }

    public IntimacyInfo getIntimacy_info() {
        return intimacy_info;
    }

    public IntimacyInfo getIntimacy_upgrade_info() {
        return intimacy_upgrade_info;
    }

    public boolean isGuide_follow() {
        return guide_follow;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public int getDialog_id() {
        return dialog_id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
