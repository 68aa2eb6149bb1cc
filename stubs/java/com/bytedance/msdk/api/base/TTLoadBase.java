// Stand-in for the ad SDK's loaded-ad base with its price records; the ad stand-in keeps none.
package com.bytedance.msdk.api.base;

import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.List;

public abstract class TTLoadBase {

    public List<GMAdEcpmInfo> getCacheList() {
        return null;
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return null;
    }

    public GMAdEcpmInfo getBestEcpm() {
        return null;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }
}
