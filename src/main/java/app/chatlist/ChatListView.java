package app.chatlist;

import com.app.model.dao.bean.ChatListDM;

import app.view.BaseView;

public interface ChatListView extends BaseView {
    void openChat(int position);
    void confirmDelete(ChatListDM chat);

    void setRefreshing(boolean refresh);

}
