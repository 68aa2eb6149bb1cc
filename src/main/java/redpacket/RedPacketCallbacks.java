package redpacket;

import com.app.model.protocol.bean.RedPacket;
import com.bravatro.kiwi.dialog.RedPacketDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared handling of red packet results: a result is reported like a failed open, an opened packet
 * goes out on the EventBus, as the dialog does when it has no callback.
 */
public final class RedPacketCallbacks {

    private RedPacketCallbacks() {
    }

    public static void onReceiveResult(RedPacketDialog.RedPacketListener listener, int code, String msg, String extra) {
        RedPacketListenerDefaults.onOpenFailed(listener, code, msg, extra);
    }

    public static void dispatch(RedPacketDialog.RedPacketListener listener, RedPacket packet) {
        if (packet != null && packet.getId() == 0) {
            packet.setId(packet.getRed_id());
        }
        EventBus.getDefault().post(packet);
    }
}
