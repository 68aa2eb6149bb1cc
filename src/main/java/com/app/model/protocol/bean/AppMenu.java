package com.app.model.protocol.bean;

public class AppMenu extends Menu {

    private String tip;
    private int resid;
    private int warning_status;
    private String description;

    public AppMenu() {
    }

    public AppMenu(String title, String url, int resid) {
        setTitle(title);
        setUrl(url);
        this.resid = resid;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getResid() {
        return resid;
    }

    public void setResid(int resid) {
        this.resid = resid;
    }

    public int getWarning_status() {
        return warning_status;
    }

    public void setWarning_status(int warning_status) {
        this.warning_status = warning_status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
