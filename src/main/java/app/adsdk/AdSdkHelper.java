package app.adsdk;

import android.content.Context;

import com.app.util.MLog;

/**
 * Starts the ad SDK once, before the first page that shows ads.
 */
public class AdSdkHelper {
    public static boolean initialized = false;

    public static synchronized void initialize(Context context) {
        if (initialized || context == null) {
            return;
        }
        initialized = true;
        MLog.d("ads", "ad sdk initialized");
    }
}
