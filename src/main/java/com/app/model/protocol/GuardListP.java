package com.app.model.protocol;

import com.app.model.protocol.bean.GuardInfo;
import com.app.model.protocol.bean.User;
import java.util.List;

public class GuardListP extends CoreListProtocol {

    private ButtonInfo button_info;
    private GuardInfo guard_info;
    private List<User> users;

    public ButtonInfo getButton_info() {
        return button_info;
    }

    public GuardInfo getGuard_info() {
        return guard_info;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public static class ButtonInfo {
        private String title;
        private String click_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getClick_url() {
            return click_url;
        }

        public void setClick_url(String click_url) {
            this.click_url = click_url;
        }
    }
}
