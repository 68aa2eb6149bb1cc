// Stand-in for the ad SDK's callback for a loaded mediation config; the ad stand-in serves plain banners.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
