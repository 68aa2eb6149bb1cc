package com.app.model.protocol;

import cn.qqtheme.framework.entity.Province;
import com.app.model.protocol.bean.Occupation;
import com.app.model.protocol.bean.UserFilter;
import com.app.model.protocol.bean.VideoExample;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserOptionP extends BaseProtocol {

    private List<VideoExample> examples;
    private ArrayList<Province> hometown;
    private String nickname;
    private int nickname_max_limit;
    private List<Occupation> occupation;
    private List<Price> price_options;
    private List<UserFilter> user_filter;
    private HashMap<String, List<String>> select_options;
    private int min_duration;
    private int max_duration;

    public List<VideoExample> getExamples() {
        return examples;
    }

    public ArrayList<Province> getHometown() {
        return hometown;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getNickname_max_limit() {
        return nickname_max_limit;
    }

    public List<Occupation> getOccupation() {
        return occupation;
    }

    public List<Price> getPrice_options() {
        return price_options;
    }

    public List<UserFilter> getUser_filter() {
        return user_filter;
    }

    public HashMap<String, List<String>> getSelect_options() {
        return select_options;
    }

    public int getMin_duration() {
        return min_duration;
    }

    public int getMax_duration() {
        return max_duration;
    }

    public static class Price {
        private String key;
        private String title;
        private int price;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPrice() {
            return price;
        }
    }
}
