// Stand-in for the Meizu push SDK wrapper (push is not rebuilt): it registers nothing and logs that.
package meizu;

import android.content.Context;

import app.push2.BasePusher;
import app.push2.PusherConfig;
import callback.PushCallback;

public class MeizuPusher extends BasePusher {

    @Override
    public void configure(Context context, PusherConfig config) {
        logMessage("Meizu push configured");
    }

    @Override
    public void onInitialized(Context context, PushCallback callback) {
        logMessage("Meizu push service is not available on this host (Flyme)");
    }
}
