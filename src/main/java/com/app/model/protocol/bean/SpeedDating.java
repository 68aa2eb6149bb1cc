package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

public class SpeedDating extends BaseProtocol {

    private boolean generalError;
    private TipPopup permission_application_info;
    private TipPopup introduce_info;
    private String profit_text;
    private List<String> contents;
    private int backend_wait;
    private String backend_wait_tip;
    private List<User> users;
    private int next_wait_time;
    private TipPopup permission_info;
    private String rule_url;

    public boolean isGeneralError() {
        return generalError;
    }

    public TipPopup getPermission_application_info() {
        return permission_application_info;
    }

    public TipPopup getIntroduce_info() {
        return introduce_info;
    }

    public String getProfit_text() {
        return profit_text;
    }

    public List<String> getContents() {
        return contents;
    }

    public int getBackend_wait() {
        return backend_wait;
    }

    public String getBackend_wait_tip() {
        return backend_wait_tip;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public int getNext_wait_time() {
        return next_wait_time;
    }

    public TipPopup getPermission_info() {
        return permission_info;
    }

    public String getRule_url() {
        return rule_url;
    }
}
