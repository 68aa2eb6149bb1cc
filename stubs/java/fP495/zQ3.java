// Stand-in for the MTA statistics SDK's event base (analytics are not rebuilt): an event of one type, with the context, session and report settings it was made with, that adds its own fields to the event JSON.
package fP495;

import android.content.Context;

import com.tencent.wxop.stat.YI24_2;

import org.json.JSONObject;

public abstract class zQ3 {
    public final Context JB9;
    public final int session;
    public final YI24_2 settings;

    public zQ3(Context context, int session, YI24_2 settings) {
        this.JB9 = context;
        this.session = session;
        this.settings = settings;
    }

    /** The event's type. */
    public abstract kM4 eb2();

    /** Adds the event's own fields to its JSON; false when it has none to report. */
    public abstract boolean zk6(JSONObject json);
}
