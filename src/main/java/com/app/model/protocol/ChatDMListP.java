package com.app.model.protocol;

import com.app.model.dao.bean.ChatListDM;
import java.util.List;

public class ChatDMListP extends CoreListProtocol {

    private List<ChatListDM> chat_users;

    public List<ChatListDM> getChat_users() {
        return chat_users;
    }

    public void setChat_users(List<ChatListDM> chat_users) {
        this.chat_users = chat_users;
    }
}
