// Stand-in for the HMS analytics SDK instance (analytics is not rebuilt): it keeps the reported events in memory and sends nothing.
package sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AnalyticsInstance {

    public final List<String> events = new ArrayList<String>();
    public int reportPolicy = 0;

    public void init(Context context, String appId, String channelId) {
    }

    public void report(int dataType, String eventId, LinkedHashMap<String, String> map) {
        events.add(dataType + ":" + eventId + ":" + map);
    }

    public void setReportPolicy(int policy) {
        reportPolicy = policy;
    }
}
