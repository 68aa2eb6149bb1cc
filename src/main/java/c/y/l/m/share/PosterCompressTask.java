/*
 * Final step of a WeChat link share, run on the executor from getMainExecutor: stores the
 * downloaded icon on the task's ShareB, sends the share through the dialog's wechatApi, then
 * dismisses the dialog.
 */
package c.y.l.m.share;

import android.graphics.Bitmap;

class PosterCompressTask implements Runnable {

    final PosterLoadCallback callback;//PosterLoadCallback实例
    final Bitmap bitmap;//下载的分享图标

    PosterCompressTask(PosterLoadCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A failed download arrives as null, and then nothing is shared and the dialog stays open.
        if (bitmap != null) {
            callback.task.shareB.setCompress_bitmap(bitmap);
            //分享
            callback.task.dialog.wechatApi.sendShare(callback.task.isMoments, callback.task.shareB);
            callback.task.dialog.dismiss();
        }
    }
}
