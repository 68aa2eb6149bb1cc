package app.dynamic2;

import com.ansen.shape.AnsenImageView;
import com.app.svga.SVGAImageView;

/**
 * Starts playback of a downloaded clip on the row that was tapped.
 */
public class AudioPlayRunnable implements Runnable {


    public final AudioDownloadCallback downloadCallback;
    public final String url;
    public final SVGAImageView svgaImage;
    public final AnsenImageView shapeImage;

    public AudioPlayRunnable(AudioDownloadCallback downloadCallback, String url, SVGAImageView svgaImage, AnsenImageView shapeImage) {
        this.downloadCallback = downloadCallback;
        this.url = url;
        this.svgaImage = svgaImage;
        this.shapeImage = shapeImage;
    }

    @Override
    public void run() {
        // The previous row's visuals are reset before this row is recorded as current. Reversing
        // the order would reset the new row.
        downloadCallback.adapter.stopAudio();
        DynamicAdapter.setCurrentHolder(downloadCallback.adapter, downloadCallback.holder);
        DynamicAdapter.setPlayingPosition(downloadCallback.adapter, downloadCallback.holder.getAdapterPosition());
        downloadCallback.audioPlayer.playWithSvgAndImage(DynamicAdapter.getContext(downloadCallback.adapter),
                "file://" + url, svgaImage, shapeImage,
                "dynamic_audio_play.svga"
        );

    }
}
