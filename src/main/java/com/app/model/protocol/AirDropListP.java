package com.app.model.protocol;

import com.app.model.protocol.bean.AirDrop;
import com.app.model.protocol.bean.AirDropUser;
import java.util.List;

public class AirDropListP extends CoreListProtocol {

    private int progress_bar;
    private List<AirDropUser> users;
    private String rule_url;
    private String level_icon_url;
    private List<AirDrop> reward_list;
    private List<AirDropUser> top_users;

    public int getProgress_bar() {
        return progress_bar;
    }

    public List<AirDropUser> getUsers() {
        return users;
    }

    public void setUsers(List<AirDropUser> users) {
        this.users = users;
    }

    public String getRule_url() {
        return rule_url;
    }

    public String getLevel_icon_url() {
        return level_icon_url;
    }

    public void setLevel_icon_url(String level_icon_url) {
        this.level_icon_url = level_icon_url;
    }

    public List<AirDrop> getReward_list() {
        return reward_list;
    }

    public List<AirDropUser> getTop_users() {
        return top_users;
    }
}
