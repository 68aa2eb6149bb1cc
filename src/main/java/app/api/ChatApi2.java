/*
 * Declares the chat operations a client calls: emoticons, history, sending, recalling, deleting
 * and reporting messages, quick replies, topics and menus. Every method returns void and hands its
 * result to a RequestDataCallback typed with the expected protocol or bean, so callers must
 * continue their work inside the callback.
 */
package app.api;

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
 * 聊天模块API接口
 */
public interface ChatApi2 {

    /**
     * Shares the code, msg and callback shape with blockUser and muteChat.
     */
    void loadEmoticons(String code, String msg, RequestDataCallback<EmoticonListP> callback);

    /**
     * The paging limit is a string here, while loadTopics takes an int limit.
     */
    void fetchChatHistory(String groupId, String limit, RequestDataCallback<Chat> callback);

    /**
     * The result of sending comes back as a Chat bean, as it does for recallChat and
     * loadChatDetail.
     */
    void sendChatMessage(ChatMsgDM message, RequestDataCallback<Chat> callback);

    void loadQuickReplies(String page, String limit, RequestDataCallback<QuickReplyListP> callback);

    void setChatEnabled(String userId, boolean enable, RequestDataCallback<GeneralResultP> callback);

    void loadQuickReplyList(String type, RequestDataCallback<QuickReplyListP> callback);

    void loadAllQuickReplies(RequestDataCallback<QuickReplyListP> callback);

    void recallChat(String messageId, RequestDataCallback<Chat> callback);

    void loadChatDetail(String chatId, RequestDataCallback<Chat> callback);

    void blockUser(String code, String msg, RequestDataCallback<BaseProtocol> callback);

    void loadQuickReplyMenu(String type, RequestDataCallback<QuickReplyListP> callback);

    void muteChat(String code, String msg, RequestDataCallback<BaseProtocol> callback);

    void reportMessage(String messageId, String type, String content, String userId, RequestDataCallback<BaseProtocol> callback);

    void loadTopics(String data, String type, int limit, RequestDataCallback<TopicListP> callback);

    void reportInput(int position, String urls, String data, RequestDataCallback<InputReport> callback);

    /**
     * Single-id overload: overload resolution picks it only for a two-argument call, so passing a
     * type string as well selects the conversation-wide overload below.
     */
    void deleteChat(String messageId, RequestDataCallback<BaseProtocol> callback);

    /**
     * Deletes a whole conversation: type "user" with the other user's id, "family" with the
     * family id.
     */
    void deleteChat(String id, String type, RequestDataCallback<BaseProtocol> callback);

    /**
     * Takes a type string and reports through a GeneralResultP callback.
     */
    void markRead(String type, RequestDataCallback<GeneralResultP> callback);

    void loadMenu(RequestDataCallback<MenuListP> callback);

    void sendProfileCard(String userId, RequestDataCallback<Chat> callback);
}
