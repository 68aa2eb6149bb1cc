package com.app.model.protocol.bean;

import java.io.Serializable;
import java.util.List;

public class IntimacyLevelInfo implements Serializable {

    private boolean notOther;
    private boolean openShow;
    private List<String> list_text;
    private String title;
    private int stage_status;

    public boolean isNotOther() {
        return notOther;
    }

    public boolean isOpenShow() {
        return openShow;
    }

    public void setOpenShow(boolean openShow) {
        this.openShow = openShow;
    }

    public List<String> getList_text() {
        return list_text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStage_status() {
        return stage_status;
    }
}
