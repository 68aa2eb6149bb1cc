/*
 * Implements LogPrinter by forwarding each call unchanged to the matching android.util.Log level,
 * keeping the tag and message, and the throwable for errorThrowable.
 */
package app.log4;

import android.util.Log;

public final class AndroidLogPrinter implements LogPrinter {
    @Override
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void errorThrowable(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
