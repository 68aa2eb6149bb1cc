// Stand-in for the MTA statistics SDK's device helper (analytics are not rebuilt): the SDK's logger and the kind of the current network.
package com.tencent.wxop.stat.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class StatCommonHelper {
    private static final StatLogger logger = new StatLogger("MtaSDK");

    private StatCommonHelper() {
    }

    public static StatLogger getLogger() {
        return logger;
    }

    /** The current network's subtype (the kind of mobile network), or null without a network. */
    public static Integer getTelephonyNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? null : info.getSubtype();
    }
}
