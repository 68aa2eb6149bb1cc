/*
 * Handles the result of loading a message image from its local URL. Success hides the row's
 * progress bar. Failure or a null result schedules an ImageRetryTask on the main executor, and
 * that task loads the preview URL instead.
 */
package app.chat;

import android.view.View;

import c.y.l.m.chat.R;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Image;

import app.adapter.BaseViewHolder;
import app.task.ThreadPoolManager;

public class ImageLoadCallback extends RequestDataCallback<Boolean> {
    public final BaseViewHolder holder;
    public final Image image;

    public ImageLoadCallback(ChatMessageAdapter adapter, BaseViewHolder holder,Image image) {
        this.holder = holder;
        this.image = image;
    }

    @Override
    public void dataCallback(Boolean aBoolean) {
        if (aBoolean != null && aBoolean) {
            holder.setVisibility(R.id.pb_image_load_state, View.INVISIBLE);
        } else {
            ThreadPoolManager.getInstance().getMainExecutor().execute(new ImageRetryTask(this));
        }
    }

}
