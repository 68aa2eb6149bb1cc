package inputcallback;

/**
 * Static hooks for chat input events a callback may leave alone. Every body is empty.
 */
public final class ChatInputCallbackDefaults {

    public static void onExtraAction(Object callback) {
    }
}
