/*
 * Started on the back pool by the menu dialog's shareWechat, it requests the chosen link's icon
 * and routes the result through MenuIconCallback and MenuBitmapSaver, which read the dialog,
 * ShareB and moments flag kept here.
 */
package c.y.l.m.share;

import app.api.ServiceProvider;

import com.app.model.ShareB;

// Loads the share icon in the background before sharing to WeChat.
class MenuIconLoader implements Runnable {
    final ShareMenuCylDialog dialog;
    final ShareB shareB;
    final boolean moments;
    MenuIconLoader(ShareMenuCylDialog dialog, ShareB shareB, boolean moments) {
        this.dialog = dialog;
        this.shareB = shareB;
        this.moments = moments;
    }
    @Override
    public void run() {
        ServiceProvider.getImageLoader().downloadBitmap(ShareMenuCylDialog.getShareLink(dialog).getIcon_url(), false, new MenuIconCallback(this));
    }
}
