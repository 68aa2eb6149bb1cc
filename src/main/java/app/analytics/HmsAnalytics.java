package app.analytics;

import android.content.Context;

import app.log3.HiLog;
import sdk.AnalyticsInstance;
import base.ImageLoader;

import java.util.LinkedHashMap;

public abstract class HmsAnalytics {
    /**
     * Cached copy; once non-null it is never read from the holder again, so later setAnalytics
     * calls do not reach it.
     */
    public static AnalyticsInstance analytics;

    public static boolean isInitialized() {
        return AnalyticsHolder.getInstance().hasAnalytics();
    }

    /**
     * <li>应用运营事件上报接口</li>
     *
     * @param dataType 仅上报 0 或 1，其他类型只记录日志
     * @param eventId  事件 ID
     * @param map      事件参数
     */
    public static void reportData(int dataType, String eventId, LinkedHashMap<String, String> map) {
        // Nothing is reported until an instance exists and ImageLoader is initialized.
        if (getAnalytics() == null || !ImageLoader.getInstance().isInitialized()) {
            return;
        }
        if (dataType == 0 || dataType == 1) {
            analytics.report(dataType, eventId, map);
        } else {
            HiLog.i("hmsSdk", "Data type no longer collects range.type: " + dataType);
        }
    }


    /**
     * <li>The Get Instance</li>
     *
     * @return AnalyticsInstance
     * @see AnalyticsInstance AnalyticsInstance
     */
    public static synchronized AnalyticsInstance getAnalytics() {
        // Synchronized lazy fetch, so concurrent first calls see one consistent value.
        if (analytics == null) {
            analytics = AnalyticsHolder.getInstance().getAnalytics();
        }

        return analytics;
    }


    /**
     * <li>事件上报</li>
     */
    public static void flush() {
        if (getAnalytics() != null && ImageLoader.getInstance().isInitialized()) {
            // Same two guards as reportData.
            analytics.setReportPolicy(-1);
        }
    }



    /**
     * <li>初始化 SDK</li>
     *
     * @param context   context
     * @param appId     appId
     * @param channelId 渠道 ID
     */
    @Deprecated
    public static void initSdk(Context context, String appId, String channelId) {
        if (HmsAnalytics.getAnalytics() != null) {
            // Init runs only if an instance was already set in the holder.
            analytics.init(context, appId, channelId);
        }
    }
}
