package com.app.model.protocol;

import com.app.model.protocol.bean.Medals;
import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.User;
import java.util.List;

public class MedalsListP extends CoreListProtocol {

    private List<TabMenu> tabs;
    private User user_info;
    private List<Medals> medals;

    public List<TabMenu> getTabs() {
        return tabs;
    }

    public User getUser_info() {
        return user_info;
    }

    public List<Medals> getMedals() {
        return medals;
    }

    public void setMedals(List<Medals> medals) {
        this.medals = medals;
    }
}
