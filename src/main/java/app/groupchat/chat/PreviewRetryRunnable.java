/*
 * Second stage of the image fallback: loads the image's preview URL into the row's image view and
 * reports to PreviewLoadCallback. A null image loads nothing.
 */
package app.groupchat.chat;

import c.y.l.m.groupchat.R;

public class PreviewRetryRunnable implements Runnable {
    public final ImageRetryCallback callback;

    public PreviewRetryRunnable(ImageRetryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.image != null) {
            callback.holder.getImageLoader().load(callback.image.getPreview_url(), callback.holder.getImageView(R.id.imageview),
                    new PreviewLoadCallback(this));
        }
    }
}
