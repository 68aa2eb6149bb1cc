package com.app.model.protocol.bean;

import java.io.Serializable;

public class InputReport implements Serializable {

    private int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
