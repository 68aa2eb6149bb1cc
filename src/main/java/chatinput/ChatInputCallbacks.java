package chatinput;

/**
 * Static hooks for chat input events a callback may leave alone. Every body is empty.
 */
public final class ChatInputCallbacks {

    public static void onReady(Object callback) {
    }
}
