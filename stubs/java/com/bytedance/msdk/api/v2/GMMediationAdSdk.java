// Stand-in for the ad SDK's entry point: its (empty) config counts as loaded at once, so ad loads go ahead at once.
package com.bytedance.msdk.api.v2;

public final class GMMediationAdSdk {

    private GMMediationAdSdk() {
    }

    public static boolean configLoadSuccess() {
        return true;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (callback != null) {
            callback.configLoad();
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
    }
}
