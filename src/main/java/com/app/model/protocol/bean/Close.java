package com.app.model.protocol.bean;

import java.io.Serializable;

public class Close implements Serializable {

    private boolean can_comment;

    public boolean isCan_comment() {
        return can_comment;
    }

    public void setCan_comment(boolean can_comment) {
        this.can_comment = can_comment;
    }
}
