/*
 * Routes LogPrinter calls to MLog: error and errorThrowable go to MLog.e, while warn, debug and
 * info all go to MLog.d.
 */
package app.log;

import androidx.annotation.NonNull;

import app.log4.LogPrinter;

import com.app.util.MLog;

public class AndroidLogger implements LogPrinter {


    @Override
    public void error(@NonNull String tag, @NonNull String msg) {
       MLog.e(tag, msg);
    }

    @Override
    public void warn(@NonNull String tag, @NonNull String msg) {
        MLog.d(tag,msg);

    }

    @Override
    public void debug(@NonNull String tag, @NonNull String msg) {
        MLog.d(tag,msg);
    }

    @Override
    public void info(@NonNull String tag, @NonNull String msg) {
        MLog.d(tag,msg);
    }

    @Override
    public void errorThrowable(@NonNull String tag, @NonNull String msg, @NonNull Throwable e) {
        // The throwable's message is appended directly to msg with no separator, and the tag gets
        // an " error" suffix.
        if (e != null) {
            msg=msg+e.getMessage();
        }
        MLog.e(tag+" error",msg);
    }
}
