// Stand-in for the ad SDK's banner events; the ad stand-in serves plain banners.
package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

public interface GMBannerAdListener {
    void onAdShow();

    void onAdShowFail(AdError adError);

    void onAdClicked();

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();
}
