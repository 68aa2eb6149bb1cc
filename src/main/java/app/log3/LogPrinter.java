/*
 * Gates log output on an enabled flag and a minimum level, and writes to android.util.Log under
 * one fixed tag.
 */
package app.log3;

import android.util.Log;

public class LogPrinter {

    public boolean enabled = false;
    public int logLevel = Log.INFO;


    public void println(int level, String tag, String message) {
        switch (level) {
            case Log.DEBUG:
                Log.d(tag, message);
                break;
            case Log.INFO:
                Log.i(tag, message);
                break;
            case Log.WARN:
                Log.w(tag, message);
                break;
            case Log.ERROR:
                Log.e(tag, message);
                break;
            default:
                // Levels outside the four handled, such as VERBOSE, print at info.
                Log.i(tag, message);
                break;
        }
    }


    public boolean isLoggable(int level) {
        return enabled && level >= logLevel;
    }


    public void log(int level, String tag, String message) {
        String tagValue = "HiAnalyticsSDK";
        // The caller's tag moves into the message: tag "Net" and message "ok" print "Net=> ok";
        // log itself does not call isLoggable.
        String logMessage = tag + "=> " + message;
        println(level, tagValue, logMessage);
    }
}
