package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class GreetCheck extends BaseProtocol {

    private String default_greet;
    private boolean is_clear;

    public String getDefault_greet() {
        return default_greet;
    }

    public boolean isIs_clear() {
        return is_clear;
    }
}
