package com.app.model.protocol.bean;

import java.io.Serializable;

public class GuardInfo implements Serializable {

    private String avatar_url;
    private String describe_tag_url;
    private int anonymous_status;
    private String svga_url;
    private String frame_url;
    private int id;
    private int sex;
    private String nickname;
    private int age;
    private String nameplate_url;
    private String tag_url;
    private boolean noble;
    private String noble_icon_url;
    private int denominator;
    private int molecule;
    private String describe;
    private int guard_days;
    private String intimacy_text;
    private String upgrade_score_text;
    private String click_url;

    public static final String MY_GUARD = "my_guard";
    public static final String GUARD_ME = "guard_me";
    public static final int GUARDED_KNIGHT = 1;
    public static final int GUARDING_KNIGHT = 2;

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getDescribe_tag_url() {
        return describe_tag_url;
    }

    public int getAnonymous_status() {
        return anonymous_status;
    }

    public String getSvga_url() {
        return svga_url;
    }

    public void setSvga_url(String svga_url) {
        this.svga_url = svga_url;
    }

    public String getFrame_url() {
        return frame_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAge() {
        return age;
    }

    public String getNameplate_url() {
        return nameplate_url;
    }

    public void setNameplate_url(String nameplate_url) {
        this.nameplate_url = nameplate_url;
    }

    public String getTag_url() {
        return tag_url;
    }

    public boolean isNoble() {
        return noble;
    }

    public void setNoble(boolean noble) {
        this.noble = noble;
    }

    public String getNoble_icon_url() {
        return noble_icon_url;
    }

    public void setNoble_icon_url(String noble_icon_url) {
        this.noble_icon_url = noble_icon_url;
    }

    public int getDenominator() {
        return denominator;
    }

    public int getMolecule() {
        return molecule;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getGuard_days() {
        return guard_days;
    }

    public String getIntimacy_text() {
        return intimacy_text;
    }

    public String getUpgrade_score_text() {
        return upgrade_score_text;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }
}
