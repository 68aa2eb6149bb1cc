package com.tencent.wxop.stat.a;

import android.content.Context;

import com.tencent.wxop.stat.Ub21_2;
import com.tencent.wxop.stat.YI24_2;

import fP495.kM4;
import fP495.zQ3;

import org.json.JSONObject;

import vy496.jS15_2;

public final class f extends zQ3 {
    public static final YI24_2 gQ12 = new YI24_2();

    static {
        gQ12.kA5("YOUR_MTA_APP_KEY");
    }

    /**
     * Every instance passes 0 and the one shared static gQ12.
     */
    public f(Context context) {
        super(context, 0, gQ12);
    }

    @Override
    public final kM4 eb2() {
        return kM4.NETWORK_DETECTOR;
    }

    @Override
    public final boolean zk6(JSONObject jsonObject) {
        // Writes "actky" into the event JSON and always returns true.
        jS15_2.kA5(jsonObject, "actky", Ub21_2.ae16(JB9));
        return true;
    }
}
