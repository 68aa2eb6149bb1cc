// Stand-in for the MTA statistics SDK's logger (analytics are not rebuilt): errors go to the log.
package vy496;

import android.util.Log;

public final class YR1_2 {
    public final String tag;

    public YR1_2(String tag) {
        this.tag = tag;
    }

    public void zQ3(Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
