package redpacket;

import android.text.TextUtils;

import com.app.activity.CoreActivity;
import com.app.model.RuntimeData;
import com.bravatro.kiwi.dialog.RedPacketDialog;

/**
 * What a red packet listener does by default when opening a packet fails: the reason shows on the
 * current screen.
 */
public final class RedPacketListenerDefaults {

    private RedPacketListenerDefaults() {
    }

    public static void onOpenFailed(RedPacketDialog.RedPacketListener listener, int code, String message, String extra) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        CoreActivity activity = RuntimeData.getInstance().getCurrentCoreActivity();
        if (activity != null) {
            activity.showToast(message);
        }
    }
}
