package adcore;

import ads.AdError;

/**
 * Turns the ad SDK's error into the app's.
 */
public final class AdErrorMapper {
    public static final AdErrorMapper INSTANCE = new AdErrorMapper();

    public AdError mapError(com.bytedance.msdk.api.AdError error) {
        if (error == null) {
            return new AdError(-1, "");
        }
        return new AdError(error.code, error.message);
    }

    /**
     * The price of the ad that was shown, as reported with the show event; "0" when unknown.
     */
    public String mapEcpm(com.bytedance.msdk.api.GMAdEcpmInfo info) {
        if (info == null || info.getPreEcpm() == null) {
            return "0";
        }
        return info.getPreEcpm();
    }
}
