/*
 * Starts playback of a downloaded clip for one row on the UI thread. It first clears the row that
 * was playing before, then records this row as the adapter's current holder and playing position.
 */
package app.recommend2;

import com.ansen.shape.AnsenImageView;
import com.app.svga.SVGAImageView;

public class AudioPlayRunnable implements Runnable {
    public final SVGAImageView svgaView;
    public final String url;
    public final AnsenImageView audioView;
    public final AudioLoadCallback callback;

    public AudioPlayRunnable(AudioLoadCallback callback, SVGAImageView svgaView, String url, AnsenImageView audioView) {
        this.callback = callback;
        this.svgaView = svgaView;
        this.url = url;
        this.audioView = audioView;
    }

    @Override
    public void run() {
        // Must run before the holder is replaced; otherwise the previous row would keep its
        // running animation.
        callback.adapter.resetPlayingView();
        AudioLoadCallback holderCallback = callback;
        RecommendAdapter.setCurrentHolder(holderCallback.adapter, holderCallback.holder);
        AudioLoadCallback positionCallback = callback;
        RecommendAdapter.setPlayingPosition(positionCallback.adapter, positionCallback.holder.getAdapterPosition());
        callback.player.playWithSvgAndImage(svgaView.getContext(), "file://" + url, svgaView, audioView, "dynamic_audio_play.svga");
    }
}
