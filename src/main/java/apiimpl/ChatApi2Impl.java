package apiimpl;

import app.api.ChatApi2;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.EmoticonListP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.MenuListP;
import com.app.model.protocol.QuickReplyListP;
import com.app.model.protocol.TopicListP;
import com.app.model.protocol.bean.Chat;
import com.app.model.protocol.bean.InputReport;

/**
 * Sends each call of ChatApi2 to the server under /api/messages/, its arguments as the request fields.
 */
public class ChatApi2Impl extends BaseApiImpl implements ChatApi2 {
    private static ChatApi2Impl instance;

    public static synchronized ChatApi2Impl getInstance() {
        if (instance == null) {
            instance = new ChatApi2Impl();
        }
        return instance;
    }

    @Override
    public void loadEmoticons(String code, String msg, RequestDataCallback<EmoticonListP> callback) {
        get(EmoticonListP.class, "/api/messages/load_emoticons", callback, "code", code, "msg", msg);
    }

    @Override
    public void fetchChatHistory(String groupId, String limit, RequestDataCallback<Chat> callback) {
        get(Chat.class, "/api/messages/fetch_chat_history", callback, "groupId", groupId, "limit", limit);
    }

    @Override
    public void sendChatMessage(ChatMsgDM message, RequestDataCallback<Chat> callback) {
        post(Chat.class, "/api/chats/create", callback, "chat", message);
    }

    @Override
    public void loadQuickReplies(String page, String limit, RequestDataCallback<QuickReplyListP> callback) {
        get(QuickReplyListP.class, "/api/messages/load_quick_replies", callback, "page", page, "limit", limit);
    }

    @Override
    public void setChatEnabled(String userId, boolean enable, RequestDataCallback<GeneralResultP> callback) {
        post(GeneralResultP.class, "/api/messages/set_chat_enabled", callback, "userId", userId, "enable", enable);
    }

    @Override
    public void loadQuickReplyList(String type, RequestDataCallback<QuickReplyListP> callback) {
        get(QuickReplyListP.class, "/api/messages/load_quick_reply_list", callback, "type", type);
    }

    @Override
    public void loadAllQuickReplies(RequestDataCallback<QuickReplyListP> callback) {
        get(QuickReplyListP.class, "/api/messages/load_all_quick_replies", callback);
    }

    @Override
    public void recallChat(String messageId, RequestDataCallback<Chat> callback) {
        post(Chat.class, "/api/messages/recall_chat", callback, "messageId", messageId);
    }

    @Override
    public void loadChatDetail(String chatId, RequestDataCallback<Chat> callback) {
        get(Chat.class, "/api/messages/load_chat_detail", callback, "chatId", chatId);
    }

    @Override
    public void blockUser(String code, String msg, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/messages/block_user", callback, "code", code, "msg", msg);
    }

    @Override
    public void loadQuickReplyMenu(String type, RequestDataCallback<QuickReplyListP> callback) {
        get(QuickReplyListP.class, "/api/messages/load_quick_reply_menu", callback, "type", type);
    }

    @Override
    public void muteChat(String code, String msg, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/messages/mute_chat", callback, "code", code, "msg", msg);
    }

    @Override
    public void reportMessage(String messageId, String type, String content, String userId, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/messages/report_message", callback, "messageId", messageId, "type", type, "content", content, "userId", userId);
    }

    @Override
    public void loadTopics(String data, String type, int limit, RequestDataCallback<TopicListP> callback) {
        get(TopicListP.class, "/api/messages/load_topics", callback, "data", data, "type", type, "limit", limit);
    }

    @Override
    public void reportInput(int position, String urls, String data, RequestDataCallback<InputReport> callback) {
        post(InputReport.class, "/api/messages/report_input", callback, "position", position, "urls", urls, "data", data);
    }

    @Override
    public void deleteChat(String messageId, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/messages/delete_chat", callback, "messageId", messageId);
    }

    @Override
    public void deleteChat(String id, String type, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/chats/delete_conversation", callback, "id", id, "type", type);
    }

    @Override
    public void markRead(String type, RequestDataCallback<GeneralResultP> callback) {
        post(GeneralResultP.class, "/api/messages/mark_read", callback, "type", type);
    }

    @Override
    public void loadMenu(RequestDataCallback<MenuListP> callback) {
        get(MenuListP.class, "/api/messages/load_menu", callback);
    }

    @Override
    public void sendProfileCard(String userId, RequestDataCallback<Chat> callback) {
        post(Chat.class, "/api/messages/send_profile_card", callback, "userId", userId);
    }
}
