package com.app.model.protocol.bean;

import java.io.Serializable;

public class SeatUserStatus implements Serializable {

    private int status;

    public void updateStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
