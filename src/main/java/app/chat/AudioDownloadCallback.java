/*
 * Receives the result of a voice-message download and, on success, hands playback to an
 * AudioPlayTask posted on the row's play view, so it runs on the UI thread. The public final
 * fields carry the adapter, row holder, sender flag, noble level and player, and the task reads
 * them from here.
 */
package app.chat;

import c.y.l.m.chat.R;

import com.app.model.net.RequestDataCallback;
import com.app.svga.SVGAImageView;

import app.adapter.BaseViewHolder;
import app.audio.player.AudioPlayer;
import app.download.DownloadTask;

public class AudioDownloadCallback extends RequestDataCallback<DownloadTask> {

    public final ChatMessageAdapter adapter;
    public final BaseViewHolder holder;
    public final boolean selfSend;
    public final int nobleLevel;
    public final AudioPlayer player;

    public AudioDownloadCallback(ChatMessageAdapter adapter, BaseViewHolder holder, boolean selfSend, int nobleLevel, AudioPlayer player) {
        this.adapter = adapter;
        this.holder = holder;
        this.selfSend = selfSend;
        this.nobleLevel = nobleLevel;
        this.player = player;
    }

    @Override
    public void dataCallback(DownloadTask downloadTask) {
        // A finished download starts playback. A callback that arrives while the task is still
        // downloading is ignored. Any other outcome shows a fixed failure toast through the
        // presenter's navigator.
        if (downloadTask.isSuccess()) {
            SVGAImageView playView = (SVGAImageView) holder.findView(R.id.svga_audio_play);
            playView.post(new AudioPlayTask(this, downloadTask, playView));
        } else if (!downloadTask.isDownloading()) {
            try {
                this.adapter.presenter.getNavigator().showToast("语音下载失败，稍后再试或检查下网络");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
