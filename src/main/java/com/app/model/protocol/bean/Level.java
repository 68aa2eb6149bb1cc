package com.app.model.protocol.bean;

import java.io.Serializable;

public class Level implements Serializable {

    private int fraction;
    private int max_level;
    private int molecule;
    private String click_url;
    private String describe;
    private String name;

    public int level;
    public String level_icon_url;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevel_icon_url() {
        return level_icon_url;
    }

    public void setLevel_icon_url(String level_icon_url) {
        this.level_icon_url = level_icon_url;
    }

    public int getFraction() {
        return fraction;
    }

    public int getMax_level() {
        return max_level;
    }

    public int getMolecule() {
        return molecule;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
