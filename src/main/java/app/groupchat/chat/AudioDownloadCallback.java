/*
 * Handles the result of a voice-message download started by ChatMessageAdapter2.playAudioFile. It
 * carries the adapter, row holder, sender side, noble level and player captured at click time, so
 * the runnable it posts can move the adapter's playing state to this row. A failed download shows
 * a toast unless the task reports it is still downloading.
 */
package app.groupchat.chat;

import app.adapter.BaseViewHolder;
import app.audio.player.AudioPlayer;
import app.download.DownloadTask;

import c.y.l.m.groupchat.R;

import com.app.model.net.RequestDataCallback;
import com.app.svga.SVGAImageView;

public class AudioDownloadCallback extends RequestDataCallback<DownloadTask> {

    public final ChatMessageAdapter2 adapter;
    public final BaseViewHolder holder;
    public final boolean selfSend;
    public final int level;
    public final AudioPlayer player;

    public AudioDownloadCallback(ChatMessageAdapter2 adapter, BaseViewHolder holder, boolean selfSend, int level, AudioPlayer player) {
        this.adapter = adapter;
        this.holder = holder;
        this.selfSend = selfSend;
        this.level = level;
        this.player = player;
    }


    @Override
    public void dataCallback(DownloadTask downloadTask) {
        if (downloadTask == null || !downloadTask.isSuccess()) {
            // A task that is still downloading is not counted as failed, so no toast is shown for
            // it. A null task, or one that finished without success, shows the toast and then
            // returns.
            if (downloadTask == null || !downloadTask.isDownloading()) {
                try {
                    adapter.dataSource.getDataModel().showToast("语音下载失败，稍后再试或检查下网络");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        SVGAImageView svgaImageView = holder.findView(R.id.svga_audio_play);
        // View.post runs playback on the UI thread after this callback returns. The runnable
        // reuses the fields above to know which row and icon style to use.
        svgaImageView.post(new AudioPlayRunnable(this, downloadTask, svgaImageView));
    }
}
