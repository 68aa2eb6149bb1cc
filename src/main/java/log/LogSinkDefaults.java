package log;

import app.log.LogSink;

/**
 * What a LogSink does for the animation events it does not handle itself: nothing.
 */
public final class LogSinkDefaults {

    private LogSinkDefaults() {
    }

    public static void onProgress(LogSink sink, int percentage, double frameRate) {
    }

    public static void onStart(LogSink sink) {
    }

    public static void onPause(LogSink sink) {
    }
}
