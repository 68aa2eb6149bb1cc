/*
 * Runs after a clip download finishes. It resets the animation of the row that was playing before,
 * records this row as the adapter's playing row, and starts the shared player with the file and
 * the SVGA animation.
 */
package app.dynamic;

import com.ansen.shape.AnsenImageView;
import com.app.svga.SVGAImageView;
import com.app.util.MLog;

public class AudioStartTask implements Runnable {
    public final AudioLoadCallback callback;
    public final String path;
    public final SVGAImageView svgaImage;
    public final AnsenImageView imageView;

    public AudioStartTask(AudioLoadCallback callback, String path, SVGAImageView svgaImageView, AnsenImageView ansenImageView) {
        this.callback = callback;
        this.path = path;
        this.svgaImage = svgaImageView;
        this.imageView = ansenImageView;
    }

    @Override
    public void run() {
        // This must run before playingHolder is overwritten, since stopSvgaAnimation reads that
        // field to find the old row.
        callback.adapter.stopSvgaAnimation();
        callback.adapter.playingHolder = callback.holder;
        callback.adapter.playingPosition = callback.holder.getAdapterPosition();
        MLog.i("abc", "playAudioAndSvga:nowPlayPosition-->" + callback.adapter.playingPosition);
        callback.player.playWithSvgAndImage(callback.adapter.context, "file://" + path, svgaImage, imageView, "dynamic_audio_play.svga");
    }
}
