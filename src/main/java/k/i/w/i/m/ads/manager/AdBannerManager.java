/*
 * Loads and shows a single banner ad inside a FrameLayout, using the ad, loaded flag, auto-load
 * flag and listener reached through BaseAdManager getters and setters. loadAdByCode empties the
 * container, destroys any previous ad and starts a new load with loadCallback. The SDK then calls
 * onAdLoaded or onAdFailedToLoad, which set the loaded flag, notify the presenter, and on success
 * call showAd when auto-load is on. showAd puts the banner view into the container, and adListener
 * relays show, click, open and close events. releaseAd destroys the ad and drops the container and
 * both callbacks.
 */
package k.i.w.i.m.ads.manager;

import adcore.AdErrorMapper;
import adcore.StringRes;
import adcore.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import k.i.w.i.ads.R;
import k.i.w.i.m.ads.utils.BaseAdManager;

public  final class AdBannerManager extends BaseAdManager<GMBannerAd> {
    public FrameLayout container;
    public GMBannerAdLoadCallback loadCallback;
    public GMBannerAdListener adListener;

    public AdBannerManager(Activity activity, FrameLayout container) {
        super(activity);
        this.container = container;
        initListeners();
    }

    /**
     * 初始化事件监听器。
     */
    public void initListeners() {
        // Both callbacks are built once by the constructor and shared by every later load.
        this.loadCallback = new GMBannerAdLoadCallback() {
            /**
             * 广告加载失败回调。
             */
            @Override
            public void onAdFailedToLoad(AdError adError) {
                // Resetting the flag and emptying the container means a following showAd returns
                // at its loaded check instead of showing a stale banner.
                setAdLoaded(false);
                FrameLayout frameLayout = AdBannerManager.this.container;
                if (frameLayout != null) {
                    frameLayout.removeAllViews();
                }
                presenter listener = getListener();
                if (listener != null) {
                    listener.onLoadFailed(AdErrorMapper.INSTANCE.mapError(adError));
                }
                logDebug(StringRes.INSTANCE.getString(getActivity(), R.string.ad_load_failed) + adError.code + ", " + adError.message);
            }

            /**
             * 广告加载完成回调。
             */
            @Override
            public void onAdLoaded() {
                setAdLoaded(true);
                presenter listener = getListener();
                if (listener != null) {
                    listener.onLoaded();
                }
                logDebug(StringRes.INSTANCE.getString(getActivity(), R.string.ad_load_success));
            
                // With auto-load on, a finished load goes straight to showAd. Otherwise the ad
                // waits for an explicit showAd call.
                if (isAutoLoad()) {
                    showAd();
                }

            }
        };

        this.adListener = new GMBannerAdListener() {
            @Override
            public void onAdShow() {
                presenter listener = getListener();
                if (listener != null) {
                    listener.onShow();
                }
                    // The flag is cleared once the ad is shown, so a second showAd without a new
                    // load logs the load-first message and returns.
                    setAdLoaded(false);
                    logDebug(StringRes.INSTANCE.getString(getActivity(), R.string.ad_show_success));


            }

            @Override
            public void onAdShowFail(AdError adError) {
                presenter listener = getListener();
                if (listener != null) {
                    listener.onShowFailed(AdErrorMapper.INSTANCE.mapError(adError));
                }
                setAdLoaded(false);
                logDebug(StringRes.INSTANCE.getString(getActivity(), R.string.ad_show_failed) + adError.code + ", " + adError.message);

            }

            @Override
            public void onAdClicked() {
                presenter listener = getListener();
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onAdOpened() {
                presenter listener = getListener();
                if (listener != null) {
                    listener.onOpened();
                }
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                presenter listener = getListener();
                if (listener != null) {
                    listener.onClose();
                }
            }
        };

    }

    /**
     * 按广告位 ID 加载 Banner 广告。
     *
     * @param code 广告位 ID
     */
    @Override
    public void loadAdByCode(String code) {
        // clearContainer also clears the loaded flag, so showAd refuses to run between the start
        // of this load and its callback.
        clearContainer();
        GMBannerAd mAd = getAd();
        if (mAd != null) {
            // The previous ad is destroyed here because setAd below overwrites the only reference
            // this class keeps to it.
            mAd.destroy();
        }
        setAd(new GMBannerAd(getActivity(), code));
        mAd = getAd();
        if (mAd != null) {
            GMBannerAd ad = mAd;
            ad.setAdBannerListener(this.adListener);
            ad.loadAd(new GMAdSlotBanner.Builder().setBannerSize(6)
                    .setImageAdSize(320, 150).setAllowShowCloseBtn(true)
                    .setBidNotify(true)
                    .build(), this.loadCallback);
        }
    }

    /**
     * 释放广告资源。
     */

    @Override
    public void releaseAd() {
        GMBannerAd ad = getAd();
        if (ad != null) {
            ad.destroy();
        }
        // Once released, container is null, so a later showAd that gets past the loaded check logs
        // the container-null message and returns.
        setAd(null);
        this.container = null;
        this.loadCallback = null;
        this.adListener = null;
    }

    /**
     * 显示 Banner 广告。
     */
    public void showAd() {

        logDebug("show mIsLoaded:" + isAdLoaded() + " mIsLoadedAndShow:" + isAutoLoad());
        // The checks run in order: loaded flag, container, ad object, then isReady. A failed check
        // logs a string resource and returns without notifying the listener.
        if (!isAdLoaded()) {
            logDebug(StringRes.INSTANCE.getString(getActivity(), R.string.load_first_please));
            return;
        }

        FrameLayout frameLayout = this.container;
        if (frameLayout == null) {
            logDebug(StringRes.INSTANCE.getString(getActivity(), R.string.container_is_null));
            return;
        }
        if (frameLayout != null) {
            // The container is emptied before addView, so after showAd it holds at most the one
            // banner view.
            frameLayout.removeAllViews();
        }
        GMBannerAd ad = getAd();
        if (ad != null) {
            GMBannerAd bannerAd = ad;
            if (!bannerAd.isReady()) {
                logDebug(StringRes.INSTANCE.getString(getActivity(), R.string.ad_is_invalid));
                return;
            }
            View bannerView = bannerAd.getBannerView();
            if (bannerView != null) {
                View banner = bannerView;
                FrameLayout container = AdBannerManager.this.container;
                if (container != null) {
                    container.addView(banner);
                } else {
                    logDebug(StringRes.INSTANCE.getString(getActivity(), R.string.re_load_ads));
                }
            } else {
                logDebug(StringRes.INSTANCE.getString(getActivity(), R.string.re_load_ads));
            }
            // The eCPM is reported whenever a ready ad exists, even if getBannerView returned null
            // and nothing was added. A null ad passes null to mapEcpm.
            presenter listener = getListener();
            if (listener != null) {
                GMBannerAd currentAd = getAd();
                listener.onShowEcpm(AdErrorMapper.INSTANCE.mapEcpm(currentAd != null ? currentAd.getShowEcpm() : null));
            }
        } else {
            logDebug(StringRes.INSTANCE.getString(getActivity(), R.string.ad_object_is_null));
        }
    }

    /**
     * 清除广告容器。
     */
    public final void clearContainer() {
        // The loaded flag is cleared first, so callers that only want an empty container still
        // invalidate the current ad for showAd.
        setAdLoaded(false);
        FrameLayout frameLayout = this.container;
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
    }
}
