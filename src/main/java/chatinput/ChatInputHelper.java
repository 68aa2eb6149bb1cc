package chatinput;

/**
 * Static hooks for the audit chat input's events a callback may leave alone. Every body is empty.
 */
public final class ChatInputHelper {

    public static void onReady(Object callback) {
    }

    public static void onInputReset(Object callback) {
    }
}
