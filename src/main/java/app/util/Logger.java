/*
 * Logging entry points whose bodies are all empty, so every call is a no-op that writes nothing.
 */
package app.util;

public class Logger {
    public static void logInfo(String tag, String msg) {
    }

    public static void logError(String tag, Throwable tr) {
    }

    public static void logException(Throwable tr) {
    }

    public static void logWarning(String tag, String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }
}
