package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class AdBean extends BaseProtocol {

    private String ad_slot_id;
    private int clicked;
    private int status;
    private int ad_history_id;
    private String code_slot_id;
    private boolean rewardAd;
    private boolean insertAd;
    private String ecpm;
    private int source_type;

    public String getAd_slot_id() {
        return ad_slot_id;
    }

    public int getClicked() {
        return clicked;
    }

    public void setClicked(int clicked) {
        this.clicked = clicked;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAd_history_id() {
        return ad_history_id;
    }

    public void setAd_history_id(int ad_history_id) {
        this.ad_history_id = ad_history_id;
    }

    public String getCode_slot_id() {
        return code_slot_id;
    }

    public void setCode_slot_id(String code_slot_id) {
        this.code_slot_id = code_slot_id;
    }

    public boolean isRewardAd() {
        return rewardAd;
    }

    public boolean isInsertAd() {
        return insertAd;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public int getSource_type() {
        return source_type;
    }
}
