/*
 * Handles the result of loading a chat image from its local URL. Success hides the row's progress
 * indicator. Failure hands a PreviewRetryRunnable to ThreadPoolManager's main executor, which
 * loads the preview URL instead.
 */
package app.groupchat.chat;

import app.adapter.BaseViewHolder;
import app.task.ThreadPoolManager;

import android.view.View;

import c.y.l.m.groupchat.R;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Image;

public class ImageRetryCallback extends RequestDataCallback<Boolean> {

    public final BaseViewHolder holder;
    public final Image image;

    public ImageRetryCallback(ChatMessageAdapter2 adapter, BaseViewHolder holder, Image image) {
        this.holder = holder;
        this.image = image;
    }

    @Override
    public void dataCallback(Boolean obj) {
        if (obj != null && obj == true) {
            holder.setVisibility(R.id.pb_image_load_state, View.INVISIBLE);
        } else {
            // The retry goes to the main executor instead of loading again inside this callback.
            // The runnable reads holder and image back from this object.
            ThreadPoolManager.getInstance().getMainExecutor().execute(new PreviewRetryRunnable(this));
        }
    }
}
