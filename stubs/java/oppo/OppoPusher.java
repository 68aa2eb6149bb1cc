// Stand-in for the Oppo push SDK wrapper (push is not rebuilt): it registers nothing and logs that.
package oppo;

import android.content.Context;

import app.push2.BasePusher;
import app.push2.PusherConfig;
import callback.PushCallback;

public class OppoPusher extends BasePusher {

    @Override
    public void configure(Context context, PusherConfig config) {
        logMessage("Oppo push configured");
    }

    @Override
    public void onInitialized(Context context, PushCallback callback) {
        logMessage("Oppo push service is not available on this host (ColorOS)");
    }
}
