/*
 * Starts playback of a downloaded voice file on the UI thread, after restoring the previous row's
 * icon and recording the new row as the one playing in the adapter's fields.
 */
package app.chat;

import android.content.Context;

import com.app.svga.SVGAImageView;

import app.util.AudioIconUtil;
import app.audio.player.AudioPlayer;
import app.download.DownloadTask;

public class AudioPlayTask implements Runnable {

    private final AudioDownloadCallback callback;
    private final DownloadTask task;
    private final SVGAImageView view;

    public AudioPlayTask(AudioDownloadCallback audioDownloadCallback, DownloadTask downloadTask, SVGAImageView playView) {
        this.callback = audioDownloadCallback;
        this.task = downloadTask;
        this.view = playView;
    }

    @Override
    public void run() {
        this.callback.adapter.presenter.resetView();
        ChatMessageAdapter compatible = this.callback.adapter;
        // updateAudioIcon reads the old isAudioPlaying and playPosition values, which hold the
        // previous row's sender flag and noble level, so it must run before the setters below
        // overwrite them.
        compatible.updateAudioIcon(ChatMessageAdapter.isAudioPlaying(compatible), ChatMessageAdapter.getPlayPosition(compatible));
        ChatMessageAdapter.setAudioPlaying(compatible,this.callback.selfSend);
        ChatMessageAdapter.setPlayPosition(compatible,this.callback.nobleLevel);
        ChatMessageAdapter.setPlayingHolder(compatible,this.callback.holder);
        // The holder's adapter position lets onViewAttachedToWindow find this row again after it
        // has been recycled and scrolled back.
        ChatMessageAdapter.setPlayingPosition(compatible,this.callback.holder.getAdapterPosition());
        AudioPlayer player = this.callback.player;
        player.setPlaceholder(AudioIconUtil.getPlaceholderIcon(this.callback.nobleLevel, this.callback.selfSend));
        Context context = ChatMessageAdapter.getContext(this.callback.adapter);
        String localFileUri = "file://" + this.task.getFilePath();
        player.playWithSvgAndImage(context, localFileUri, this.view, null, AudioIconUtil.getSvgPath(this.callback.nobleLevel, this.callback.selfSend));
    }

}
