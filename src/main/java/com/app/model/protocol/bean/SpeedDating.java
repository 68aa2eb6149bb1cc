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

    public void setGeneralError(boolean generalError) {
        this.generalError = generalError;
    }

    public TipPopup getPermission_application_info() {
        return permission_application_info;
    }

    public void setPermission_application_info(TipPopup permission_application_info) {
        this.permission_application_info = permission_application_info;
    }

    public TipPopup getIntroduce_info() {
        return introduce_info;
    }

    public void setIntroduce_info(TipPopup introduce_info) {
        this.introduce_info = introduce_info;
    }

    public String getProfit_text() {
        return profit_text;
    }

    public void setProfit_text(String profit_text) {
        this.profit_text = profit_text;
    }

    public List<String> getContents() {
        return contents;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public int getBackend_wait() {
        return backend_wait;
    }

    public void setBackend_wait(int backend_wait) {
        this.backend_wait = backend_wait;
    }

    public String getBackend_wait_tip() {
        return backend_wait_tip;
    }

    public void setBackend_wait_tip(String backend_wait_tip) {
        this.backend_wait_tip = backend_wait_tip;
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

    public void setNext_wait_time(int next_wait_time) {
        this.next_wait_time = next_wait_time;
    }

    public TipPopup getPermission_info() {
        return permission_info;
    }

    public void setPermission_info(TipPopup permission_info) {
        this.permission_info = permission_info;
    }

    public String getRule_url() {
        return rule_url;
    }

    public void setRule_url(String rule_url) {
        this.rule_url = rule_url;
    }
}
