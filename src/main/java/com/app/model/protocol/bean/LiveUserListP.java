package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

public class LiveUserListP extends BaseProtocol {

    private List<LiveUser> users;
    private boolean lastPaged;
    private List<LiveUser> recommends;
    private int refresh_seconds;

    public List<LiveUser> getUsers() {
        return users;
    }

    public void setUsers(List<LiveUser> users) {
        this.users = users;
    }

    public boolean isLastPaged() {
        return lastPaged;
    }

    public List<LiveUser> getRecommends() {
        return recommends;
    }

    public int getRefresh_seconds() {
        return refresh_seconds;
    }
}
