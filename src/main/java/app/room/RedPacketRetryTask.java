/*
 * Deferred red-packet step: after its delay it hands the stored packet straight to
 * RoomEventHandler.showRedPacketDialog.
 */
package app.room;

public class RedPacketRetryTask implements Runnable {

    public final RedPacketShowTask showTask;

    public RedPacketRetryTask(RedPacketShowTask task) {
        this.showTask = task;
    }

    @Override
    public void run() {
        showTask.roomHandler.showRedPacketDialog(showTask.packet);
    }
}
