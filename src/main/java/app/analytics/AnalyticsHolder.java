/*
 * Process-wide holder for one AnalyticsInstance; the eagerly created singleton keeps a reference
 * that stays null until setAnalytics supplies one, which hasAnalytics reports.
 */
package app.analytics;

import sdk.AnalyticsInstance;

public class AnalyticsHolder {

    public static AnalyticsHolder instance = new AnalyticsHolder();

    public AnalyticsInstance analytics = null;

    public static AnalyticsHolder getInstance() {
        return instance;
    }

    public void setAnalytics(AnalyticsInstance analytics) {
        this.analytics = analytics;
    }

    public AnalyticsInstance getAnalytics() {
        return analytics;
    }

    public boolean hasAnalytics() {
        return analytics != null;
    }
}
