package apiimpl;

import app.api.ChatApi;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GroupChatListP;
import com.app.model.protocol.GroupChatMessageListP;
import com.app.model.protocol.LoveListP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.Forbidden;
import com.app.model.protocol.bean.GroupChat;
import com.app.model.protocol.bean.User;

/**
 * Sends each call of ChatApi to the server under /api/chats/, its arguments as the request fields.
 */
public class ChatApiImpl extends BaseApiImpl implements ChatApi {
    private static ChatApiImpl instance;

    public static synchronized ChatApiImpl getInstance() {
        if (instance == null) {
            instance = new ChatApiImpl();
        }
        return instance;
    }

    @Override
    public void getUser(String groupId, String userId, RequestDataCallback<User> callback) {
        get(User.class, "/api/chats/get_user", callback, "groupId", groupId, "userId", userId);
    }

    @Override
    public void queryForbidden(String groupId, String userId, RequestDataCallback<Forbidden> callback) {
        get(Forbidden.class, "/api/chats/query_forbidden", callback, "groupId", groupId, "userId", userId);
    }

    @Override
    public void sendChat(Chat chat, RequestDataCallback<Chat> callback) {
        post(Chat.class, "/api/chats/create", callback, "chat", chat);
    }

    @Override
    public void loadUserList(String groupId, String keyword, UserListP userListP, RequestDataCallback<UserListP> callback) {
        get(UserListP.class, "/api/chats/load_user_list", callback, "groupId", groupId, "keyword", keyword, "userListP", userListP);
    }

    @Override
    public void loadUserListByType(int type, String groupId, UserListP userListP, RequestDataCallback<UserListP> callback) {
        get(UserListP.class, "/api/chats/load_user_list_by_type", callback, "type", type, "groupId", groupId, "userListP", userListP);
    }

    @Override
    public void loadGroupChatMessages(String groupId, String lastId, RequestDataCallback<GroupChatMessageListP> callback) {
        get(GroupChatMessageListP.class, "/api/chats/load_group_chat_messages", callback, "groupId", groupId, "lastId", lastId);
    }

    @Override
    public void markChatRead(String groupId) {
        post(BaseProtocol.class, "/api/chats/mark_chat_read", null, "groupId", groupId);
    }

    @Override
    public void getGroupChat(String groupId, String userId, RequestDataCallback<GroupChat> callback) {
        get(GroupChat.class, "/api/chats/get_group_chat", callback, "groupId", groupId, "userId", userId);
    }

    @Override
    public void loadLoveList(int type, LoveListP loveListP, RequestDataCallback<LoveListP> callback) {
        get(LoveListP.class, "/api/groups/love_list", callback, "group_id", type, "list", loveListP);
    }

    @Override
    public void checkForbidden(String groupId, String userId, RequestDataCallback<Forbidden> callback) {
        get(Forbidden.class, "/api/chats/check_forbidden", callback, "groupId", groupId, "userId", userId);
    }

    @Override
    public void loadGroupChatList(GroupChatListP groupChatListP, String type, RequestDataCallback<GroupChatListP> callback) {
        get(GroupChatListP.class, "/api/chats/load_group_chat_list", callback, "groupChatListP", groupChatListP, "type", type);
    }

    @Override
    public void loadBaseResult(String groupId, String userId, RequestDataCallback<BaseProtocol> callback) {
        get(BaseProtocol.class, "/api/chats/load_base_result", callback, "groupId", groupId, "userId", userId);
    }

    @Override
    public void loadChat(String groupId, String content, RequestDataCallback<Chat> callback) {
        get(Chat.class, "/api/chats/load_chat", callback, "groupId", groupId, "content", content);
    }
}
