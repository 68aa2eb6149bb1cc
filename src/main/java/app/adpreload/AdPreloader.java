package app.adpreload;

import android.app.Activity;

import com.app.util.MLog;

/**
 * Keeps the reward and insert ad slots that a page asked to have ready, so the ad page can show
 * them without loading first.
 */
public final class AdPreloader {
    public static final AdPreloader INSTANCE = new AdPreloader();

    public String rewardSlotId;
    public String insertSlotId;

    private AdPreloader() {
    }

    public void preloadRewardAd(Activity activity, String slotId) {
        if (activity == null) {
            return;
        }
        rewardSlotId = slotId;
        MLog.d("ads", "preload reward ad " + slotId);
    }

    public void preloadInsertAd(Activity activity, String slotId) {
        if (activity == null) {
            return;
        }
        insertSlotId = slotId;
        MLog.d("ads", "preload insert ad " + slotId);
    }
}
