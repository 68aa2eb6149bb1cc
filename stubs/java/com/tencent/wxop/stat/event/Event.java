// Stand-in for the MTA statistics SDK's event base (analytics are not rebuilt): an event of one type, with the context, session and report settings it was made with, that adds its own fields to the event JSON.
package com.tencent.wxop.stat.event;

import android.content.Context;

import com.tencent.wxop.stat.StatSpecifyReportedInfo;

import org.json.JSONObject;

public abstract class Event {
    public final Context context;
    public final int session;
    public final StatSpecifyReportedInfo settings;

    public Event(Context context, int session, StatSpecifyReportedInfo settings) {
        this.context = context;
        this.session = session;
        this.settings = settings;
    }

    /** The event's type. */
    public abstract EventType getType();

    /** Adds the event's own fields to its JSON; false when it has none to report. */
    public abstract boolean onEncode(JSONObject json);
}
