package com.app.model.protocol;

import com.app.model.protocol.bean.LuckyBag;
import java.util.List;

public class LuckyBagListP extends BaseProtocol {

    private List<LuckyBag> lucky_bags;
    private List<RobSecondsInfo> rob_seconds_info;

    public List<LuckyBag> getLucky_bags() {
        return lucky_bags;
    }

    public List<RobSecondsInfo> getRob_seconds_info() {
        return rob_seconds_info;
    }

    public static class RobSecondsInfo {
        private String name;
        private int seconds;
        private boolean is_selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSeconds() {
            return seconds;
        }

        public void setSeconds(int seconds) {
            this.seconds = seconds;
        }

        public boolean isIs_selected() {
            return is_selected;
        }

        public void setIs_selected(boolean is_selected) {
            this.is_selected = is_selected;
        }
    }
}
