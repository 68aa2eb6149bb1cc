package com.app.model.protocol.bean;

import java.io.Serializable;
import java.util.List;

public class UserFilter implements Serializable {

    private List<UserFilterItem> items;
    private String title;

    public static class UserFilterItem implements Serializable {
        private String title;
        private boolean is_selected;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isIs_selected() {
            return is_selected;
        }

        public void setIs_selected(boolean is_selected) {
            this.is_selected = is_selected;
        }
    }

    public List<UserFilterItem> getItems() {
        return items;
    }

    public void setItems(List<UserFilterItem> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
