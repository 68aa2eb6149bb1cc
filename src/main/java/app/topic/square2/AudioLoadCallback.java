/*
 * Receives the result of an audio download and posts playback to the row's animation view, but
 * only if the row still shows the same item.
 */
package app.topic.square2;

import app.adapter.BaseViewHolder;

import android.text.TextUtils;

import app.audio.player.AudioPlayer;

import com.ansen.shape.AnsenImageView;
import com.app.svga.SVGAImageView;

import m.e.i.l.i.a.o.topic_square.R;

import app.data.ResponseData;

import app.upload.WeexCallback;

public class AudioLoadCallback implements WeexCallback {
    public final DynamicAdapter adapter;
    public final AudioPlayer audioPlayer;
    public final BaseViewHolder holder;
    private final int position;

    public AudioLoadCallback(DynamicAdapter adapter, BaseViewHolder holder, AudioPlayer audioPlayer) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = holder.getAdapterPosition();
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void weexCallback(String code, ResponseData data) {
        // The position is captured at construction. If code is empty, or the holder was rebound to
        // another row during the download, nothing plays. The code value is the local path handed
        // to AudioPlayRunnable.
        if (!TextUtils.isEmpty(code) && holder.getAdapterPosition() == position) {
            SVGAImageView audioSvg = holder.findView(R.id.svga_audio_play);
            AnsenImageView audioImageView = holder.findView(R.id.iv_audio);
            audioSvg.post(new AudioPlayRunnable(this, code, audioSvg, audioImageView));
        }
    }


}
