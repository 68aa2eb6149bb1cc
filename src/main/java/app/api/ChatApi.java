/*
 * Declares the group chat requests the app makes, each delivering a typed bean or list to a
 * RequestDataCallback. Static accessors sit alongside them so chat code can reach the shared image
 * loader and the app navigator without being passed them.
 */
package app.api;

import app.api.impl.AppFacade;
import app.api.ImageLoaderHolder;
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
 * Holds no state. Each getter forwards to ImageLoaderHolder or AppFacade on every call.
 *
 * Chat calls. Every method except markChatRead reports its outcome only through the passed
 * callback, never by return value.
 */
public interface ChatApi {

    public static ImageLoader getImageLoader() {
        return ImageLoaderHolder.getInstance();
    }

    /**
     * 根据ID获取ImageLoader
     *
     * @param implId ID
     * @return ImageLoader实例
     */
    public static ImageLoader getImageLoaderById(int implId) {
        // What an unknown id yields is left to ImageLoaderHolder.getById; no check is made here.
        return ImageLoaderHolder.getById(implId);
    }

    public static AppNavigator getAppNavigator() {
        // The AppFacade singleton is returned typed as AppNavigator, so callers see only that
        // interface's methods.
        return AppFacade.getInstance();
    }

    void getUser(String groupId, String userId, RequestDataCallback<User> callback);

    void queryForbidden(String groupId, String userId, RequestDataCallback<Forbidden> callback);

    void sendChat(Chat chat, RequestDataCallback<Chat> callback);

    void loadUserList(String groupId, String keyword, UserListP userListP, RequestDataCallback<UserListP> callback);

    void loadUserListByType(int type, String groupId, UserListP userListP, RequestDataCallback<UserListP> callback);

    void loadGroupChatMessages(String groupId, String lastId, RequestDataCallback<GroupChatMessageListP> callback);

    /**
     * Takes no callback, so a caller cannot learn whether marking the chat read succeeded.
     */
    void markChatRead(String groupId);

    void getGroupChat(String groupId, String userId, RequestDataCallback<GroupChat> callback);

    void loadLoveList(int type, LoveListP loveListP, RequestDataCallback<LoveListP> callback);

    /**
     * Same parameters and result type as queryForbidden; the two differ only in name here.
     */
    void checkForbidden(String groupId, String userId, RequestDataCallback<Forbidden> callback);

    void loadGroupChatList(GroupChatListP groupChatListP, String type, RequestDataCallback<GroupChatListP> callback);

    void loadBaseResult(String groupId, String userId, RequestDataCallback<BaseProtocol> callback);

    void loadChat(String groupId, String content, RequestDataCallback<Chat> callback);
}
