package com.app.model.protocol.bean;

import java.io.Serializable;
import java.util.List;

public class Recharge implements Serializable {

    private boolean rechargeNormalWeb;
    private boolean rechargeAndroidDiamond;
    private boolean rechargeWeb;
    private String recharge_url;
    private String icon;
    private String content;
    private List<Button> buttons;
    private String tips;
    private boolean dialogSoon;
    private boolean dialogCountDown;
    private boolean dialogBalanceRemind;

    public boolean isRechargeNormalWeb() {
        return rechargeNormalWeb;
    }

    public boolean isRechargeAndroidDiamond() {
        return rechargeAndroidDiamond;
    }

    public boolean isRechargeWeb() {
        return rechargeWeb;
    }

    public String getRecharge_url() {
        return recharge_url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Button> getButtons() {
        return buttons;
    }

    public void setButtons(List<Button> buttons) {
        this.buttons = buttons;
    }

    public String getTips() {
        return tips;
    }

    public boolean isDialogSoon() {
        return dialogSoon;
    }

    public boolean isDialogCountDown() {
        return dialogCountDown;
    }

    public boolean isDialogBalanceRemind() {
        return dialogBalanceRemind;
    }
}
