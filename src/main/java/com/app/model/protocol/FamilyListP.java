package com.app.model.protocol;

import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.TabMenu;
import java.util.List;

public class FamilyListP extends CoreListProtocol {

    private List<Family> families;
    private List<TabMenu> tabs;
    private boolean is_show_rank;

    public List<Family> getFamilies() {
        return families;
    }

    public void setFamilies(List<Family> families) {
        this.families = families;
    }

    public List<TabMenu> getTabs() {
        return tabs;
    }

    public boolean isIs_show_rank() {
        return is_show_rank;
    }
}
