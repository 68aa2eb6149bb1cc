/*
 * Shows a red-packet dialog once an activity can take it: reads the current activity from
 * RuntimeData, logs the packet, and either calls RoomEventHandler.showRedPacketDialog at once or
 * posts a RedPacketRetryTask to the main executor 300 ms later.
 */
package app.room;

import androidx.appcompat.app.AppCompatActivity;

import app.task.ThreadPoolManager;

import com.app.model.RuntimeData;
import com.app.model.protocol.bean.RedPacket;
import com.app.util.MLog;
import com.app.util.Util;

/**
 * 红包消息处理
 */
public class RedPacketShowTask implements Runnable {

    public final RoomEventHandler roomHandler;
    public final RedPacket packet;

    public RedPacketShowTask(RoomEventHandler roomHandler, RedPacket p) {
        this.roomHandler = roomHandler;
        this.packet = p;
    }

    @Override
    public void run() {
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (packet != null) {
            MLog.i("isActivityUseable : " + Util.isActivityUseable(activity) + " showRedPacketDialog: " + packet.toString());
        }
        // An unusable activity gets one delayed attempt; that attempt calls the dialog step
        // directly and does not check the activity again.
        if (!Util.isActivityUseable(activity)) {
            ThreadPoolManager.getInstance().getMainExecutor().postDelayed(new RedPacketRetryTask(this), 300);
        } else {
            roomHandler.showRedPacketDialog(packet);
        }
    }
}
