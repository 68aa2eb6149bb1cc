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

    public void setLastPaged(boolean lastPaged) {
        this.lastPaged = lastPaged;
    }

    public List<LiveUser> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<LiveUser> recommends) {
        this.recommends = recommends;
    }

    public int getRefresh_seconds() {
        return refresh_seconds;
    }

    public void setRefresh_seconds(int refresh_seconds) {
        this.refresh_seconds = refresh_seconds;
    }
}
