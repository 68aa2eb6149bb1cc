package com.app.model.protocol;

import com.app.model.protocol.bean.GroupChat;
import java.util.List;

public class GroupChatListP extends CoreListProtocol {

    private List<GroupChat> group_chats;

    public List<GroupChat> getGroup_chats() {
        return group_chats;
    }

    public void setGroup_chats(List<GroupChat> group_chats) {
        this.group_chats = group_chats;
    }
}
