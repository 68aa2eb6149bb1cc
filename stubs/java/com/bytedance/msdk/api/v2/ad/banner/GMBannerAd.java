// Stand-in for the ad SDK's banner ad: there are no ads here, so every load fails.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd extends GMBaseAd {
    private final String adUnitId;
    private GMBannerAdListener listener;
    private boolean destroyed;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, final GMBannerAdLoadCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                callback.onAdFailedToLoad(new AdError(20001, "no ad for " + adUnitId));
            }
        });
    }

    public View getBannerView() {
        return null;
    }

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
