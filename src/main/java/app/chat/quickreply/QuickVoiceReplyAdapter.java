/*
 * Shows the presenter's quick voice replies as rows with a remark and a formatted duration.
 * Tapping a row's audio area downloads its file and then plays it with an SVGA animation. Tapping
 * send stops the audio and hands the reply to the presenter. currentHolder and playingPosition
 * record which row is animating, so stopPlayingAnimation can reset that row when another one
 * starts or when its holder is rebound to a different position.
 */
package app.chat.quickreply;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.audio.player.AudioPlayer;
import app.data.ResponseData;
import app.upload.WeexCallback;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.ansen.shape.AnsenImageView;
import com.app.model.protocol.bean.QuickReply;
import com.app.svga.SVGAImageView;
import com.app.util.DownloadUtil;
import com.chat.topicgroup.R;

import app.listener.NormalClickListener;
import videocall.DurationFormatter;

public class QuickVoiceReplyAdapter extends BaseRecyclerAdapter<BaseViewHolder> { // 语音
    public QuickReplyPresenter presenter;
    public AudioPlayer audioPlayer;
    // 记录正在播放动画的holder
    public BaseViewHolder currentHolder;
    // 正在播放的位置
    public int playingPosition = -1;

    public QuickVoiceReplyAdapter(QuickReplyPresenter presenter) {
        this.presenter = presenter;
        this.audioPlayer = new AudioPlayer();
    }

    @Override
    public int getItemCount() {
        // The row count is read live from the presenter's shared list.
        return presenter.getQuickReplies().size();
    }

    /**
     * 停止当前播放的动画
     */
    public void stopPlayingAnimation() {
        // Resets only the recorded holder, which may by now show another row; this is why bindItem
        // calls it when a holder is rebound.
        if (currentHolder != null) {
            SVGAImageView svgImage = currentHolder.findView(R.id.svga_audio_play);
            AnsenImageView imageView = currentHolder.findView(R.id.iv_audio);
            if (svgImage != null) {
                svgImage.stopAnimation(true);
                svgImage.setImageResource(R.mipmap.audio_play_placeholder_yellow);
            }
            if (imageView != null) {
                imageView.setSelected(false);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_quick_voice_reply;
    }

    /**
     * 当视图附加到窗口时恢复播放状态
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        // The position is checked against the one recorded when playback started, and only then is
        // a running player restarted through stopAll and resumeAudio.
        if (position == playingPosition) {
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.stopAll();
                audioPlayer.resumeAudio();
            }
        }
    }


    /**
     * 下载音频文件
     */
    public final void downloadAudio(@NonNull String url, @NonNull AudioPlayer player, @NonNull BaseViewHolder holder) {
        // The result arrives in VoiceDownloadCallback, which starts playback only when it gets a
        // non-empty path.
        DownloadUtil.load(
                url,
                new VoiceDownloadCallback(this, holder, player) // 使用自定义回调类
        );
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        QuickReply item = presenter.getReply(position);
        holder.setText(R.id.tv_remark, item.getRemark());
        // The duration is turned into an int through its string form before formatting; a
        // non-numeric value throws NumberFormatException.
        holder.setText(R.id.tv_audio, DurationFormatter.format(Integer.parseInt(String.valueOf(item.getDuration()))));
        // Stores the bound position in itemType so the click listener, made once per holder, reads
        // the row the holder shows now.
        holder.itemType = position;
        holder.itemView.setTag(holder);
        // A recycled holder that was animating but now shows another row has its animation reset,
        // and playingPosition is left unchanged.
        if (holder == currentHolder && position != playingPosition) {
            stopPlayingAnimation();
        }
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        // One listener per holder serves both the audio area and the send button and tells them
        // apart by view id.
        QuickReplyClickListener listener = new QuickReplyClickListener(holder);
        holder.setClickListenerNoAccess(R.id.tv_audio_container, listener);
        holder.setClickListenerNoAccess(R.id.iv_send, listener);


    }

    /**
     * 内部类实现文件下载回调接口
     */
    private class VoiceDownloadCallback implements WeexCallback {
        private final QuickVoiceReplyAdapter adapter;
        private final BaseViewHolder holder;
        private final AudioPlayer player;

        /**
         * 构造器初始化必要参数
         */
        public VoiceDownloadCallback(QuickVoiceReplyAdapter adapter,
                                     BaseViewHolder holder,
                                     AudioPlayer player) {
            this.adapter = adapter;
            this.holder = holder;
            this.player = player;
        }

        @Override
        public void weexCallback(String url, ResponseData data) {
            // An empty path means there is no file to play, so the row's state is left as it is.
            if (!TextUtils.isEmpty(url)) {
                SVGAImageView svgImage = holder.findView(R.id.svga_audio_play);
                AnsenImageView imageView = holder.findView(R.id.iv_audio);
                // post runs the start on the view's UI thread, where the adapter's state and the
                // views are changed.
                svgImage.post(new AudioStartRunnable(this, url, svgImage, imageView));
            }
        }
    }

    private class AudioStartRunnable implements Runnable {
        final VoiceDownloadCallback callback;
        final String url;
        final SVGAImageView svgImage;
        final AnsenImageView imageView;

        public AudioStartRunnable(VoiceDownloadCallback callback, String url, SVGAImageView svg, AnsenImageView img) {
            this.callback = callback;
            this.url = url;
            this.svgImage = svg;
            this.imageView = img;
        }

        @Override
        public void run() {
            // 停止之前播放的动画
            callback.adapter.stopPlayingAnimation();

            // 记录当前播放的holder
            callback.adapter.currentHolder = callback.holder;
            // The position is taken when playback starts, not when the tap happened, so a holder
            // rebound in between records its new row.
            callback.adapter.playingPosition = callback.holder.getAdapterPosition();
            // 设置占位图
            callback.player.setPlaceholder(R.mipmap.audio_play_placeholder_yellow);
            // 播放音频和动画
            callback.player.playWithSvgAndImage(
                    callback.adapter.context,
                    "file://" + url,
                    svgImage,
                    imageView,
                    "topic_audio_play_yellow.svga"
            );
        }
    }

    public void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.stopAll();
        }
    }

    public class QuickReplyClickListener extends NormalClickListener {
        public BaseViewHolder holder;


        public QuickReplyClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onNormalClick(View v) {
            int viewId = v.getId();
            // Reads the position that bindItem stored; getReply returns null for a position that
            // is out of range, which ends the click.
            int position = holder.itemType;
            QuickReply item = presenter.getReply(position);
            if (item == null) {
                return;
            }

            if (viewId == R.id.iv_send) {
                // Audio is stopped before sending, so playback does not go on after the reply is
                // handed to the view.
                stopAudio();
                presenter.sendReply(position);
            } else if (viewId == R.id.tv_audio_container) {
                // Taps on audio are ignored while the presenter's data model reports a load in
                // progress.
                if (presenter.getDataModel().isLoading()) return;
                downloadAudio(item.getFile_url(), audioPlayer, holder);
            }


        }
    }
}
