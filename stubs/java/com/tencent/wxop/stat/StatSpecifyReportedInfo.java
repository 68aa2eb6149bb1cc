// Stand-in for the MTA statistics SDK's report settings (analytics are not rebuilt): the app key an event reports under.
package com.tencent.wxop.stat;

public class StatSpecifyReportedInfo {
    private String appKey;

    /** Sets the app key. */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
