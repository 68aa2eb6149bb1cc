package com.app.model.protocol.bean;

import java.io.Serializable;
import java.util.List;

public class LevelUpgradeInfo implements Serializable {

    private Level level_info;
    private String avatar_url;
    private String bg_url;
    private String fonts_color;
    private List<String> level_color;
    private String differ_score_text;
    private String day_rank;
    private String total_rank;

    public Level getLevel_info() {
        return level_info;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getBg_url() {
        return bg_url;
    }

    public String getFonts_color() {
        return fonts_color;
    }

    public List<String> getLevel_color() {
        return level_color;
    }

    public String getDiffer_score_text() {
        return differ_score_text;
    }

    public String getDay_rank() {
        return day_rank;
    }

    public String getTotal_rank() {
        return total_rank;
    }
}
