/*
 * Last step of the image retry chain: when the preview URL loads, it hides the progress bar of the
 * holder reached through the retry task's load callback. A failure leaves the bar shown.
 */
package app.chat;

import android.view.View;

import c.y.l.m.chat.R;

import com.app.model.net.RequestDataCallback;

public class ImageRetryCallback extends RequestDataCallback<Boolean> {
    public final ImageRetryTask retryTask;

    public ImageRetryCallback(ImageRetryTask imageRetryTask) {
        this.retryTask = imageRetryTask;
    }

    @Override
    public void dataCallback(Boolean aBoolean) {
        if (aBoolean != null && aBoolean) {
            retryTask.loadCallback.holder.setVisibility(R.id.pb_image_load_state, View.INVISIBLE);
        }
    }

}
