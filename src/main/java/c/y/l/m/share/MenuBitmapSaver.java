/*
 * Runnable that attaches the downloaded icon to the menu dialog's prepared ShareB, sends it
 * through the dialog's WeChat helper, then dismisses the dialog.
 */
package c.y.l.m.share;

import android.graphics.Bitmap;

class MenuBitmapSaver implements Runnable {
    private final MenuIconCallback callback;
    private final Bitmap bitmap;

    MenuBitmapSaver(MenuIconCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A null bitmap stops here, so nothing is shared and the dialog stays open.
        if (bitmap == null) {
            return;
        }
        if (null != callback.loader.shareB) {
            callback.loader.shareB.setCompress_bitmap(bitmap);
            // dismiss nulls the helper, so a dialog closed during the download skips the send.
            if (null != ShareMenuCylDialog.getWxHelper(callback.loader.dialog)) {
                ShareMenuCylDialog.getWxHelper(callback.loader.dialog).shareWebPage(callback.loader.moments, callback.loader.shareB);
            }
            callback.loader.dialog.dismiss();
        }
    }
}
