/*
 * Receives the result of an audio download started for one list row. If the row still shows the
 * same item, it hands playback to an AudioPlayRunnable posted on the row's animation view.
 */
package app.recommend2;

import app.adapter.BaseViewHolder;
import app.audio.player.AudioPlayer;
import app.upload.WeexCallback;
import app.data.ResponseData;

import android.text.TextUtils;

import c.y.l.m.recommend.R;

import com.ansen.shape.AnsenImageView;
import com.app.svga.SVGAImageView;

public class AudioLoadCallback implements WeexCallback {
    public final BaseViewHolder holder;
    public final AudioPlayer player;
    public final RecommendAdapter adapter;
    private final int position;

    public AudioLoadCallback(RecommendAdapter adapter, BaseViewHolder holder, AudioPlayer player) {
        this.adapter = adapter;
        this.holder = holder;
        // Captured at construction so the callback can later tell whether the holder was recycled
        // to another row while the download ran.
        this.position = holder.getAdapterPosition();
        this.player = player;
    }

    @Override
    public void weexCallback(String url, ResponseData data) {
        // An empty url or a changed position drops the result. For example, a download started at
        // row 4 whose holder now sits at row 9 plays nothing.
        if (!TextUtils.isEmpty(url) && holder.getAdapterPosition() == position) {
            SVGAImageView svgaView = holder.findView(R.id.svga_audio_play);
            AnsenImageView audioView = holder.findView(R.id.iv_audio);
            // View.post runs the playback on the UI thread, where the runnable updates the views
            // and the adapter's shared state.
            svgaView.post(new AudioPlayRunnable(this, svgaView, url, audioView));
        }
    }
}
