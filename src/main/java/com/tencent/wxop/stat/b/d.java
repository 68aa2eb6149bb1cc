package com.tencent.wxop.stat.b;

import android.content.Context;

import com.tencent.wxop.stat.NetworkManager;
import com.tencent.wxop.stat.common.EnvironmentInfo;
import com.tencent.wxop.stat.common.StatCommonHelper;
import com.tencent.wxop.stat.common.StatLogger;
import com.tencent.wxop.stat.common.Util;

import org.json.JSONObject;

public final class d {
    public static JSONObject extraValues;
    public static EnvironmentInfo environment;
    public static StatLogger logger = StatCommonHelper.getLogger();
    public String networkName = null;
    public Integer networkType = null;

    /**
     * A failure here goes to logger.error and leaves networkName or networkType null; encode then omits "tn".
     */
    public d(Context context) {
        try {
            getEnvironment(context);
            this.networkType = StatCommonHelper.getTelephonyNetworkType(context.getApplicationContext());
            this.networkName = NetworkManager.getInstance(context).getCurNetwrokName();
        } catch (Throwable e) {
            logger.error(e);
        }
    }

    static {
        extraValues = new JSONObject();
    }

    /**
     * Builds environment once from the application context, so a passed Activity is not retained. Later
     * calls return the same instance.
     */
    public static synchronized EnvironmentInfo getEnvironment(Context context) {
        EnvironmentInfo info;
        synchronized (d.class) {
            if (environment == null) {
                environment = new EnvironmentInfo(context.getApplicationContext(), (byte) 0);
            }
            info = environment;
        }
        return info;
    }

    public final void encode(JSONObject json, Thread thread) {
        JSONObject info = new JSONObject();
        Object value = info;
        try {
            if (environment != null) {
                environment.encode(info, thread);
            }
            Util.jsonPut(info, "cn", this.networkName);
            if (this.networkType != null) {
                info.put("tn", this.networkType);
            }
            // 有线程时以字符串写入 errkv，否则以对象写入 ev
            String key = "ev";
            if (thread != null) {
                key = "errkv";
                value = info.toString();
            }
            json.put(key, value);
            // "eva" is written only when the shared extraValues holds at least one entry.
            if (extraValues != null && extraValues.length() > 0) {
                json.put("eva", extraValues);
            }
        } catch (Throwable e) {
            logger.error(e);
        }
    }
}
