// Stand-in for the Huawei push SDK wrapper (push is not rebuilt): it registers nothing and logs that.
package huawei;

import android.content.Context;

import app.push2.BasePusher;
import app.push2.PusherConfig;
import callback.PushCallback;

public class HuaweiPusher extends BasePusher {

    @Override
    public void configure(Context context, PusherConfig config) {
        logMessage("Huawei push configured");
    }

    @Override
    public void onInitialized(Context context, PushCallback callback) {
        logMessage("Huawei push service is not available on this host (EMUI)");
    }
}
