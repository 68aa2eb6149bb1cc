/*
 * Receives the result of an audio download started by DynamicAdapter.downloadAndPlayAudio and
 * hands playback to AudioPlayRunnable. An empty path ends the call with nothing played. Otherwise
 * the row's SVGA animation view and audio icon are looked up and the runnable is posted to the
 * SVGA view, so playback starts later on the UI thread.
 */
package app.dynamic2;

import app.adapter.BaseViewHolder;
import app.audio.player.AudioPlayer;
import app.upload.WeexCallback;

import android.text.TextUtils;

import c.y.l.m.dynamic.R;

import com.ansen.shape.AnsenImageView;
import com.app.svga.SVGAImageView;

import app.data.ResponseData;

public class AudioDownloadCallback implements WeexCallback {
    public final DynamicAdapter adapter;
    public final BaseViewHolder holder;
    public final AudioPlayer audioPlayer;

    public AudioDownloadCallback(DynamicAdapter adapter, BaseViewHolder holder, AudioPlayer audioPlayer) {
        this.adapter = adapter;
        this.holder = holder;
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void weexCallback(String url, ResponseData responseData) {
        if (TextUtils.isEmpty(url)) {
            return;
        }


        SVGAImageView svgaImage=(SVGAImageView) holder.findView(R.id.svga_audio_play);
        AnsenImageView shapeImage=(AnsenImageView) holder.findView(R.id.iv_audio);
        svgaImage.post(new AudioPlayRunnable(
                this,url,svgaImage,shapeImage
        ));

    }
}
