/*
 * Starts playback of a downloaded audio file on the view's thread. It first clears the previously
 * playing row, then records this row as the adapter's current one.
 */
package app.topic.square2;

import com.ansen.shape.AnsenImageView;
import com.app.svga.SVGAImageView;

public class AudioPlayRunnable implements Runnable {
    public final AudioLoadCallback callback;
    public final String path;
    public final SVGAImageView svgaView;
    public final AnsenImageView imageView;

    public AudioPlayRunnable(AudioLoadCallback callback, String path, SVGAImageView svgaView, AnsenImageView imageView) {
        this.callback = callback;
        this.path = path;
        this.svgaView = svgaView;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        callback.adapter.resetAudioViews();
        callback.adapter.currentHolder = callback.holder;
        callback.adapter.playingPosition = callback.holder.getAdapterPosition();
        callback.audioPlayer.playWithSvgAndImage(callback.adapter.context, "file://" + path, svgaView, imageView, "dynamic_audio_play.svga");
    }
}
