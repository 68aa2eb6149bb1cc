package com.tencent.wxop.stat.b;

import android.content.Context;

import com.tencent.wxop.stat.VJ25_2;

import org.json.JSONObject;

import vy496.XL10_2;
import vy496.YR1_2;
import vy496.jS15_2;
import vy496.zQ3;

public final class d {
    public static JSONObject kM4;
    public static zQ3 eb2;
    public static YR1_2 zQ3 = XL10_2.yG26();
    public String YR1 = null;
    public Integer iM0 = null;

    /**
     * A failure here goes to zQ3.zQ3 and leaves YR1 or iM0 null; iM0 then omits "tn".
     */
    public d(Context context) {
        try {
            YR1(context);
            this.iM0 = XL10_2.kA5(context.getApplicationContext());
            this.YR1 = VJ25_2.ef13(context).XL10();
        } catch (Throwable e) {
            zQ3.zQ3(e);
        }
    }

    static {
        kM4 = new JSONObject();
    }

    /**
     * Builds eb2 once from the application context, so a passed Activity is not retained. Later
     * calls return the same instance.
     */
    public static synchronized zQ3 YR1(Context context) {
        zQ3 info;
        synchronized (d.class) {
            if (eb2 == null) {
                eb2 = new zQ3(context.getApplicationContext(), (byte) 0);
            }
            info = eb2;
        }
        return info;
    }

    public final void iM0(JSONObject json, Thread thread) {
        JSONObject info = new JSONObject();
        Object value = info;
        try {
            if (eb2 != null) {
                eb2.iM0(info, thread);
            }
            jS15_2.kA5(info, "cn", this.YR1);
            if (this.iM0 != null) {
                info.put("tn", this.iM0);
            }
            // 有线程时以字符串写入 errkv，否则以对象写入 ev
            String key = "ev";
            if (thread != null) {
                key = "errkv";
                value = info.toString();
            }
            json.put(key, value);
            // "eva" is written only when the shared kM4 holds at least one entry.
            if (kM4 != null && kM4.length() > 0) {
                json.put("eva", kM4);
            }
        } catch (Throwable e) {
            zQ3.zQ3(e);
        }
    }
}
