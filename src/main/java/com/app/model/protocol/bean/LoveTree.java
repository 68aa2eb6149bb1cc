package com.app.model.protocol.bean;

import java.io.Serializable;

public class LoveTree implements Serializable {

    private TipPopup tip_popup;

    public TipPopup getTip_popup() {
        return tip_popup;
    }
}
