package com.app.model.protocol;

import com.app.model.protocol.bean.User;
import java.util.List;

public class VoiceRoomForbiddenUserP extends CoreListProtocol {

    private List<User> users;

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
