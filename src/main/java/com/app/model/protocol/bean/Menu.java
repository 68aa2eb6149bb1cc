package com.app.model.protocol.bean;

import java.io.Serializable;

public class Menu implements Serializable {

    private String title;
    private String sub_title;
    private boolean visitor;
    private boolean warning_status;
    private String icon;
    private boolean group;
    private boolean family;
    private int tip_num;
    private Banner banner;
    private String type;
    private int res_id;
    private String url;
    private String click_url;

    public Menu() {
    }

    public Menu(String type, String title, int res_id) {
        this.type = type;
        this.title = title;
        this.res_id = res_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public boolean isVisitor() {
        return visitor;
    }

    public boolean isWarning_status() {
        return warning_status;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isFamily() {
        return family;
    }

    public int getTip_num() {
        return tip_num;
    }

    public void setTip_num(int tip_num) {
        this.tip_num = tip_num;
    }

    public Banner getBanner() {
        return banner;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRes_id() {
        return res_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }
}
