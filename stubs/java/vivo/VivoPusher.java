// Stand-in for the Vivo push SDK wrapper (push is not rebuilt): it registers nothing and logs that.
package vivo;

import android.content.Context;

import app.push2.BasePusher;
import app.push2.PusherConfig;
import callback.PushCallback;

public class VivoPusher extends BasePusher {

    @Override
    public void configure(Context context, PusherConfig config) {
        logMessage("Vivo push configured");
    }

    @Override
    public void onInitialized(Context context, PushCallback callback) {
        logMessage("Vivo push service is not available on this host (Funtouch)");
    }
}
