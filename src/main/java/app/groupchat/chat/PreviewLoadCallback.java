/*
 * Receives the result of the preview-image fallback and hides the row's progress indicator on
 * success. It reaches the holder through the runnable's ImageRetryCallback. A false or null result
 * leaves the indicator showing, and no further retry follows.
 */
package app.groupchat.chat;

import android.view.View;

import c.y.l.m.groupchat.R;

import com.app.model.net.RequestDataCallback;
import com.app.util.MLog;

public class PreviewLoadCallback extends RequestDataCallback<Boolean> {
    public final PreviewRetryRunnable runnable;

    public PreviewLoadCallback(PreviewRetryRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void dataCallback(Boolean obj) {
        MLog.i("ansen", "图片加载结果:" + obj);
        if (obj != null && obj == true) {
            runnable.callback.holder.setVisibility(R.id.pb_image_load_state, View.INVISIBLE);
        }
    }
}
