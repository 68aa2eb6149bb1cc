// Stand-in for the MTA statistics SDK's device helper (analytics are not rebuilt): the SDK's logger and the kind of the current network.
package vy496;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class XL10_2 {
    private static final YR1_2 logger = new YR1_2("MtaSDK");

    private XL10_2() {
    }

    public static YR1_2 yG26() {
        return logger;
    }

    /** The current network's subtype (the kind of mobile network), or null without a network. */
    public static Integer kA5(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? null : info.getSubtype();
    }
}
