// Stand-in for the MTA statistics SDK's network helper (analytics are not rebuilt): the name of the current network.
package com.tencent.wxop.stat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class VJ25_2 {
    private final Context context;

    private VJ25_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static VJ25_2 ef13(Context context) {
        return new VJ25_2(context);
    }

    /** The network's type name, such as "WIFI" or "MOBILE", or "" without a network. */
    public String XL10() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }
}
