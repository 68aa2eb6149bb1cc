package inputcallback;

/**
 * Static hooks for the chat input events a room's input callback may leave alone. Every body is
 * empty.
 */
public final class ChatInputDefaults {

    public static void onInputPanelReset(Object callback) {
    }

    public static void onQuickReplySelected(Object callback, Object quickReply) {
    }

    public static void onTopicClicked(Object callback) {
    }

    public static void onEmoticonSelected(Object callback, Object emoticon) {
    }

    public static void onInputFocus(Object callback) {
    }

    public static void onKeyboardHide(Object callback) {
    }

    public static void onSendClick(Object callback) {
    }

    public static void onAttachClick(Object callback, Object view) {
    }
}
