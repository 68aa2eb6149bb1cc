/*
 * A statistics event of type NETWORK_DETECTOR whose payload is only the app key StatConfig returns
 * for the event's context, written under "actky". The shared reportedInfo gets its app key in the
 * static initializer, so that runs before any instance uses it.
 */
package com.tencent.wxop.stat.a;

import android.content.Context;

import com.tencent.wxop.stat.StatConfig;
import com.tencent.wxop.stat.StatSpecifyReportedInfo;
import com.tencent.wxop.stat.common.Util;
import com.tencent.wxop.stat.event.Event;
import com.tencent.wxop.stat.event.EventType;

import org.json.JSONObject;

public final class f extends Event {
    public static final StatSpecifyReportedInfo reportedInfo = new StatSpecifyReportedInfo();

    static {
        reportedInfo.setAppKey("YOUR_MTA_APP_KEY");
    }

    /**
     * Every instance passes 0 and the one shared static reportedInfo.
     */
    public f(Context context) {
        super(context, 0, reportedInfo);
    }

    @Override
    public final EventType getType() {
        return EventType.NETWORK_DETECTOR;
    }

    @Override
    public final boolean onEncode(JSONObject jsonObject) {
        Util.jsonPut(jsonObject, "actky", StatConfig.getAppKey(context));
        // Encoding always reports success to the caller.
        return true;
    }
}
