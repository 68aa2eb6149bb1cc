package com.app.model.protocol.bean;

import java.io.Serializable;

public class MedalWS implements Serializable {

    private LevelUpgradeInfo upgrade_info;

    public LevelUpgradeInfo getUpgrade_info() {
        return upgrade_info;
    }
}
