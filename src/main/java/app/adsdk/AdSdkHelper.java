package app.adsdk;

import android.content.Context;

import com.app.util.MLog;

/**
 * Starts the ad SDK once, before the first page that shows ads. The ad SDK itself is a stand-in
 * here (stubs/), whose config counts as loaded at once.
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
