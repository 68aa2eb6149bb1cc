package redpacket;

import com.bravatro.kiwi.dialog.RedPacketDialog;

/**
 * Default failure handling of the group chat's red packet listener.
 */
public final class RedPacketCallbackDefaults {

    private RedPacketCallbackDefaults() {
    }

    public static void onRedPacketFailed(RedPacketDialog.RedPacketListener listener, int code, String message, String extra) {
        RedPacketListenerDefaults.onOpenFailed(listener, code, message, extra);
    }
}
