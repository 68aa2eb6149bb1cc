/*
 * Gets the local path of a downloaded feed audio clip. If the row that started the download still
 * sits at the same adapter position, it posts an AudioStartTask to that row's SVGA view, which
 * starts playback and the animation from that view's message queue.
 */
package app.dynamic;

import android.text.TextUtils;

import c.y.l.m.dynamic.R;

import com.ansen.shape.AnsenImageView;
import com.app.svga.SVGAImageView;

import app.adapter.BaseViewHolder;
import app.audio.player.AudioPlayer;
import app.upload.WeexCallback;
import app.data.ResponseData;

public class AudioLoadCallback implements WeexCallback {
    public final DynamicAdapter adapter;
    public final BaseViewHolder holder;
    public final AudioPlayer player;
    private final int position;

    public AudioLoadCallback(DynamicAdapter adapter, BaseViewHolder holder, AudioPlayer player) {
        this.adapter = adapter;
        this.holder = holder;
        // The position is captured when the download starts, so the later callback can tell
        // whether the recycled holder now shows another entry.
        this.position = holder.getAdapterPosition();
        this.player = player;
    }

    @Override
    public void weexCallback(String path, ResponseData e) {
        // Returns on an empty path, or when the holder has moved, e.g. a download started at
        // position 3 whose holder is now bound at 7.
        if (TextUtils.isEmpty(path) || holder.getAdapterPosition() != position) {
            return;
        }
        SVGAImageView svgaImageView = holder.findView(R.id.svga_audio_play);
        AnsenImageView ansenImageView = holder.findView(R.id.iv_audio);
        svgaImageView.post(new AudioStartTask(this, path, svgaImageView, ansenImageView));
    }

}
