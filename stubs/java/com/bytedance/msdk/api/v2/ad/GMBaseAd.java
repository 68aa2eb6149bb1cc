// Stand-in for the ad SDK's ad base; the ad stand-in serves plain banners.
package com.bytedance.msdk.api.v2.ad;

import com.bytedance.msdk.api.base.TTLoadBase;

public abstract class GMBaseAd extends TTLoadBase {

    public boolean isReady() {
        return false;
    }

    public void destroy() {
    }
}
