// Stand-in for the ad SDK's banner ad: a slot id loads a plain labelled banner of the slot's size, which reports its showing and taps; no slot id, no ad.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd extends GMBaseAd {
    private final Activity activity;
    private final String adUnitId;
    private GMBannerAdListener listener;
    private GMAdSlotBanner slot;
    private boolean loaded;
    private boolean destroyed;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, final GMBannerAdLoadCallback callback) {
        if (callback == null) {
            return;
        }
        this.slot = slot;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(new AdError(20001, "no ad for " + adUnitId));
                return;
            }
            loaded = true;
            callback.onAdLoaded();
        });
    }

    @Override
    public boolean isReady() {
        return loaded && !destroyed;
    }

    public View getBannerView() {
        if (!isReady() || activity == null) {
            return null;
        }
        TextView banner = new TextView(activity);
        banner.setText("AD " + adUnitId);
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(0xFF3949AB);
        banner.setMinHeight(slot != null ? slot.height : 0);
        banner.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        banner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return banner;
    }

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
