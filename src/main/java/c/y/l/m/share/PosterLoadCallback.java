/*
 * Receives the link icon download started by PosterLoadTask and hands the result, null included,
 * to a PosterCompressTask on the executor from getMainExecutor, where the share and dismiss run.
 */
package c.y.l.m.share;

import android.graphics.Bitmap;

import app.task.ThreadPoolManager;

import com.app.model.net.RequestDataCallback;

class PosterLoadCallback extends RequestDataCallback<Bitmap> {

    final PosterLoadTask task;//PosterLoadTask实例

    PosterLoadCallback(PosterLoadTask posterLoadTask) {
        this.task = posterLoadTask;
    }

    @Override
    public void dataCallback(Bitmap bitmap) {
        ThreadPoolManager.getInstance().getMainExecutor().execute(new PosterCompressTask(this, bitmap));
    }
}
