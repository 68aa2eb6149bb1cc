// Stand-in for the MTA statistics SDK's network helper (analytics are not rebuilt): the name of the current network.
package com.tencent.wxop.stat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkManager {
    private final Context context;

    private NetworkManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static NetworkManager getInstance(Context context) {
        return new NetworkManager(context);
    }

    /** The network's type name, such as "WIFI" or "MOBILE", or "" without a network. */
    public String getCurNetwrokName() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }
}
