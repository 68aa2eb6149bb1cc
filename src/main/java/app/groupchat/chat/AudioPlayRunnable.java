/*
 * Starts playback of a downloaded voice file and moves the adapter's single playing-row record to
 * this message. It first resets the previously playing row's icon using the adapter's old side and
 * level. It then overwrites the adapter's selfSend, playingHolder, nobleLevel and playingPosition
 * with this message's values before playing.
 */
package app.groupchat.chat;

import android.content.Context;

import app.audio.player.AudioPlayer;
import app.download.DownloadTask;

import com.app.svga.SVGAImageView;

import app.util.AudioIconUtil;

public class AudioPlayRunnable implements Runnable {
    public final AudioDownloadCallback callback;
    public final DownloadTask task;
    public final SVGAImageView view;

    public AudioPlayRunnable(AudioDownloadCallback callback, DownloadTask task, SVGAImageView view) {
        this.callback = callback;
        this.task = task;
        this.view = view;
    }

    @Override
    public void run() {
        // This must run before the assignments below, because updateAudioPlay reads playingHolder
        // and the old side and level to put the previous row back to its idle icon.
        callback.adapter.updateAudioPlay(callback.adapter.selfSend, callback.adapter.nobleLevel);
        callback.adapter.selfSend = callback.selfSend;
        callback.adapter.playingHolder = callback.holder;
        callback.adapter.nobleLevel = callback.level;
        // onViewAttachedToWindow compares rows against this position to restart the animation when
        // this row scrolls back into view.
        callback.adapter.playingPosition = callback.holder.getAdapterPosition();
        callback.player.setPlaceholder(AudioIconUtil.getIdleIconRes(callback.level, callback.selfSend));
        AudioPlayer audioPlayer = callback.player;
        Context context = callback.adapter.context8;
        StringBuilder sb = new StringBuilder();
        sb.append("file://");
        sb.append(this.task.getFilePath());
        AudioPlayer audioPlayer2 = audioPlayer;
        audioPlayer2.playWithSvgAndImage(context, sb.toString(), this.view, null,
                AudioIconUtil.getPlayingSvga(callback.level, callback.selfSend));
    }
}
