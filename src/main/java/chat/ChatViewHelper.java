package chat;

import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.protocol.bean.LoveTree;

import app.groupchat.ChatView;

/**
 * Static hooks for chat view events a screen may leave alone. Every body is empty, so each call
 * returns without touching the view.
 */
public final class ChatViewHelper {

    public static void onSwitchChanged(ChatView view, boolean checked) {
    }

    public static void onMessageSent(ChatView view, String message) {
    }

    public static void onMessageAdded(ChatView view, ChatMsgDM message) {
    }

    public static void getQuickRepliesSuccess(ChatView view) {
    }

    public static void onLoveTreeUpdated(ChatView view, LoveTree loveTree) {
    }

    public static void onLoadingChanged(ChatView view, boolean loading) {
    }

    public static void onMessagesRefreshed(ChatView view) {
    }

    public static void onMessageUpdated(ChatView view, ChatMsgDM message) {
    }
}
