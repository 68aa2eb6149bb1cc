package log;

/**
 * 日志工具类
 */

public interface Logger {

    // To check if a log level is loggable.
    // @param level The log level to check, taken from Android.util.Log.
    // @return Whether the level is loggable.
    boolean isLoggable(int level);

    /**
     * Writes msg under tag; LogUtil checks isLoggable before calling it.
     */
    void print(String tag, String msg);
}
// End of file.
