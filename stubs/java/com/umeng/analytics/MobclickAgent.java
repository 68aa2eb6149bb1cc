// Stand-in for the Umeng analytics SDK (analytics are not rebuilt): reported errors go to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void reportError(Context context, String error) {
        Log.w("umeng", error);
    }
}
