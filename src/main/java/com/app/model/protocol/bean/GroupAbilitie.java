package com.app.model.protocol.bean;

import java.io.Serializable;

public class GroupAbilitie implements Serializable {

    private String type;
    private boolean is_available;
    private Recharge recharge;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isIs_available() {
        return is_available;
    }

    public Recharge getRecharge() {
        return recharge;
    }

    public void setRecharge(Recharge recharge) {
        this.recharge = recharge;
    }
}
