package com.app.model.protocol;

import com.app.model.protocol.bean.IntimacyLevelInfo;
import java.util.List;

public class IntimacyLevelInfoListP extends BaseProtocol {

    private List<IntimacyLevelInfo> intimacies;
    private int level;

    public List<IntimacyLevelInfo> getIntimacies() {
        return intimacies;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
