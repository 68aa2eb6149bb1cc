/*
 * Receives the downloaded icon bitmap and hands it, wrapped in a LinkBitmapSaver, to the executor
 * from getMainExecutor instead of using it on the delivering thread.
 */
package c.y.l.m.share;

import app.task.ThreadPoolManager;

import android.graphics.Bitmap;

import com.app.model.net.RequestDataCallback;

class LinkIconCallback extends RequestDataCallback<Bitmap> {
    final LinkIconLoader loader;

    LinkIconCallback(LinkIconLoader loader) {
        this.loader = loader;
    }
    @Override
    public void dataCallback(Bitmap bitmap) {
        ThreadPoolManager.getInstance().getMainExecutor().execute(new LinkBitmapSaver(this, bitmap));
    }
}
