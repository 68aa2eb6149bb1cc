package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class RecommendHot extends BaseProtocol {

    private boolean showDialog;
    private int remaining_at;
    private int interval_time;
    private boolean is_support;

    public boolean isShowDialog() {
        return showDialog;
    }

    public int getRemaining_at() {
        return remaining_at;
    }

    public int getInterval_time() {
        return interval_time;
    }

    public boolean isIs_support() {
        return is_support;
    }
}
