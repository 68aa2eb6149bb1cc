package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class ThrowBallDialogInfo extends BaseProtocol {

    private String describe;
    private String dialog_id;
    private String backend_wait_tip;
    private String title;
    private String sub_title;
    private String content;
    private int close_time;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDialog_id() {
        return dialog_id;
    }

    public String getBackend_wait_tip() {
        return backend_wait_tip;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getClose_time() {
        return close_time;
    }
}
