package com.app.model.protocol.bean;

import java.io.Serializable;

public class DialogButton implements Serializable {

    private TipPopup tip_popup;
    private String type;
    private String title;
    private boolean is_lock;
    private String price_text;
    private int error_code;

    public TipPopup getTip_popup() {
        return tip_popup;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIs_lock() {
        return is_lock;
    }

    public String getPrice_text() {
        return price_text;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }
}
