/*
 * Mutable settings handed to BasePusher.init; the enabled flag also turns push logging on, and
 * both setters return this so calls can be chained.
 */
package app.push2;

/**
 * 对接推送sdk的配置
 */

public class PusherConfig {

    public boolean enabled = false;

    /**
     * String fields start empty rather than null, so unset values read as empty text.
     */
    public String vendor = "";
    public String extra = "";

    public String appKey = "";
    public String appId = "";
    public String token = "";
    public String region = "";



    public PusherConfig(boolean enabled) {
        this.enabled = enabled;
    }



    /**
     * Note the argument order: id first, then key.
     */
    public PusherConfig setAppCredentials(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
        return this;
    }



    public String getToken() {
        return token;
    }

    public String getVendor() {
        return vendor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getRegion() {
        return region;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getExtra() {
        return extra;
    }

    public PusherConfig setVendor(String vendor, String extra) {
        this.vendor = vendor;
        this.extra = extra;
        return this;
    }


}
