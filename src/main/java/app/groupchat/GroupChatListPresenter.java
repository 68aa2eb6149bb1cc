package app.groupchat;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GroupChatListP;
import com.app.model.protocol.bean.GroupChat;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * The groups the user is in, page by page; a tap opens that group's chat.
 */
public class GroupChatListPresenter extends BasePresenter {
    public GroupChatListView view;
    public GroupChatListP data = new GroupChatListP();
    public List<GroupChat> groups = new ArrayList<>();

    public GroupChatListPresenter(GroupChatListView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public GroupChatListP getData() {
        return data;
    }

    public List<GroupChat> getGroups() {
        return groups;
    }

    public GroupChat getGroup(int position) {
        return position >= 0 && position < groups.size() ? groups.get(position) : null;
    }

    public void refresh() {
        data = new GroupChatListP();
        load(true);
    }

    public void loadMore() {
        if (data.isLastPaged()) {
            view.onDataLoaded(groups.isEmpty());
            return;
        }
        load(false);
    }

    public void load(final boolean first) {
        ApiFactory.chatApi().loadGroupChatList(data, "", new RequestDataCallback<GroupChatListP>() {
            @Override
            public void dataCallback(GroupChatListP result) {
                if (!handleResult(result, true) || result.getError() != 0) {
                    view.requestDataFinish();
                    return;
                }
                if (first) {
                    groups.clear();
                }
                data = result;
                if (result.getGroup_chats() != null) {
                    groups.addAll(result.getGroup_chats());
                }
                view.onDataLoaded(groups.isEmpty());
            }
        });
    }

    public void openGroupChat(int position) {
        GroupChat groupChat = getGroup(position);
        if (groupChat != null) {
            getDataModel().openGroupChatDetail(groupChat);
        }
    }
}
