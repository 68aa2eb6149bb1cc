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

    public int getResid() {
        return resid;
    }

    public int getWarning_status() {
        return warning_status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
