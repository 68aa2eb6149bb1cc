// Stand-in for the MTA statistics SDK's logger (analytics are not rebuilt): errors go to the log.
package com.tencent.wxop.stat.common;

import android.util.Log;

public final class StatLogger {
    public final String tag;

    public StatLogger(String tag) {
        this.tag = tag;
    }

    public void error(Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
