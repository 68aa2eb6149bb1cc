package com.app.model.protocol.bean;

import java.io.Serializable;
import java.util.List;

public class IntimacyInfo implements Serializable {

    private boolean is_upgrade;
    private String svga_url;
    private String intimacy_text;
    private String describe;
    private String upgrade_svga_url;
    private List<String> reward_describes;
    private String title;
    private String guide_url;
    private boolean show_intimacy_icon;

    public boolean isIs_upgrade() {
        return is_upgrade;
    }

    public String getSvga_url() {
        return svga_url;
    }

    public void setSvga_url(String svga_url) {
        this.svga_url = svga_url;
    }

    public String getIntimacy_text() {
        return intimacy_text;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getUpgrade_svga_url() {
        return upgrade_svga_url;
    }

    public List<String> getReward_describes() {
        return reward_describes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGuide_url() {
        return guide_url;
    }

    public boolean isShow_intimacy_icon() {
        return show_intimacy_icon;
    }
}
