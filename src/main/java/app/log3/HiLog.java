/*
 * Static level-named logging calls over one shared LogPrinter: each call first checks that the
 * level is loggable, then silently drops a null tag or message before printing.
 */
package app.log3;

import android.util.Log;

public class HiLog {

    /**
     * Shared by every call; with LogPrinter's defaults enabled is false, so nothing prints until
     * it is switched on.
     */
    public static LogPrinter logger = new LogPrinter();


    public static void d(String tag, String msg) {
        if (isDebugEnabled()) {
            if (tag == null || msg == null) {
                return;
            }
            logger.log(Log.DEBUG, tag, msg);
        }
    }


    public static void i(String tag, String msg) {
        if (isInfoEnabled()) {
            if (tag == null || msg == null) {
                return;
            }
            logger.log(Log.INFO, tag, msg);
        }
    }


    public static void w(String tag, String msg) {
        if (isWarnEnabled()) {
            if (tag == null || msg == null) {
                return;
            }
            logger.log(Log.WARN, tag, msg);
        }
    }


    public static void e(String tag, String msg) {
        if (isErrorEnabled()) {
            if (tag == null || msg == null) {
                return;
            }
            logger.log(Log.ERROR, tag, msg);
        }
    }


    public static void f(String tag, String format, Object... args) {
        if (isInfoEnabled()) {
            if (tag == null || format == null) {
                return;
            }
            // Formatting runs only after the level and null checks, so disabled logging skips it;
            // a format that does not fit args makes String.format throw.
            String msg = String.format(format, args);
            logger.log(Log.INFO, tag, msg);
        }
    }


    public static boolean isDebugEnabled() {
        // With the default INFO threshold this is false even when logging is enabled, since
        // Log.DEBUG (3) is below Log.INFO (4).
        return logger.isLoggable(Log.DEBUG);
    }


    public static boolean isInfoEnabled() {
        return logger.isLoggable(Log.INFO);
    }


    public static boolean isWarnEnabled() {
        return logger.isLoggable(Log.WARN);
    }


    public static boolean isErrorEnabled() {
        return logger.isLoggable(Log.ERROR);
    }

}
