package app.helper;

/**
 * Static hooks for the html text events a callback may leave alone. Every body is empty.
 */
public final class HtmlCallbackHelper {

    public static void register(Object callback) {
    }

    public static void onTextClick(Object callback) {
    }

    public static void handleDefault(Object callback) {
    }
}
