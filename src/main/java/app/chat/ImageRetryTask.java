/*
 * Retries a failed local image load once by loading the image's preview URL into the row's image
 * view and reporting to an ImageRetryCallback. It does nothing when the image is null.
 */
package app.chat;

import c.y.l.m.chat.R;

public class ImageRetryTask implements Runnable {

    public final ImageLoadCallback loadCallback;

    public ImageRetryTask(ImageLoadCallback imageLoadCallback) {
        this.loadCallback = imageLoadCallback;
    }

    @Override
    public void run() {
        if (this.loadCallback.image == null) {
            return;
        }
        this.loadCallback.holder.getImageLoader().load(
                this.loadCallback.image.getPreview_url(),
                this.loadCallback.holder.getImageView(R.id.imageview),
                new ImageRetryCallback(this));
    }

}
