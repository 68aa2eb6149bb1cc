// Stand-in for the Xiaomi push SDK wrapper (push is not rebuilt): it registers nothing and logs that.
package xiaomi;

import android.content.Context;

import app.push2.BasePusher;
import app.push2.PusherConfig;
import callback.PushCallback;

public class XiaomiPusher extends BasePusher {

    @Override
    public void configure(Context context, PusherConfig config) {
        logMessage("Xiaomi push configured");
    }

    @Override
    public void onInitialized(Context context, PushCallback callback) {
        logMessage("Xiaomi push service is not available on this host (MIUI)");
    }
}
