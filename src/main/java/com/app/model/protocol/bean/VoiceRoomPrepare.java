package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class VoiceRoomPrepare extends BaseProtocol {

    private String id;
    private int theme_min_length;
    private int theme_max_length;
    private int default_notice_status;
    private int default_visitor_pattern_status;
    private boolean supportAuction;
    private String tips;

    public static final String MODE_NORMAL = "normal";
    public static final String MODE_BIRTHDAY = "birthday";
    public static final String MODE_AUCTION = "auction";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTheme_min_length() {
        return theme_min_length;
    }

    public int getTheme_max_length() {
        return theme_max_length;
    }

    public int getDefault_notice_status() {
        return default_notice_status;
    }

    public int getDefault_visitor_pattern_status() {
        return default_visitor_pattern_status;
    }

    public boolean isSupportAuction() {
        return supportAuction;
    }

    public String getTips() {
        return tips;
    }
}
