/*
 * Lists voice greeting quick replies supplied by the presenter. Tapping a row's audio icon
 * downloads and plays its clip with an SVGA animation, and tapping its container reports that
 * reply to the dialog callback. Each view holder gets one click listener when it is created, and
 * that listener reads the row position that bindItem stores in the holder's itemType. A play
 * request passes from the download to AudioLoadCallback, which drops results for holders that have
 * moved, and then to AudioPlayRunnable on the view's thread, which clears the previous row's
 * animation and records the new holder and playingPosition.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ansen.shape.AnsenImageView;
import com.app.model.protocol.bean.QuickReply;
import com.app.svga.SVGAImageView;
import com.app.util.DownloadUtil;
import com.app.util.MLog;
import com.bravatro.kiwi.R;
import com.bravatro.kiwi.dialog.SayVoiceHelloDialog;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.api.impl.UrlRouterActivity;
import app.audio.player.AudioPlayer;
import app.listener.NormalClickListener;
import app.data.ResponseData;
import app.presenter.RechargePresenter;
import app.upload.WeexCallback;

/**
 * 打招呼语音Adapter
 */
public final class SayVoiceHelloAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public final RechargePresenter presenter;
    public final AudioPlayer audioPlayer;
    /**
     * Adapter position of the row whose clip was last started; it is -1 until the first playback.
     */
    public int playingPosition = -1;
    /**
     * Holder of the row last started, kept so resetPlayingView can clear its animation before
     * another row plays.
     */
    public BaseViewHolder holder;
    public Context context;
    /**
     * Receives the reply picked by tapping its container; while it is null, a selection is
     * ignored.
     */
    public SayVoiceHelloDialog.QuickReplyListener dialogCallback;

    public SayVoiceHelloAdapter(Context context, RechargePresenter presenter) {
        super();
        this.context = context;
        this.presenter = presenter;
        audioPlayer = new AudioPlayer();
    }

    public final SayVoiceHelloDialog.QuickReplyListener getDialogCallback() {
        return dialogCallback;
    }

    public final void setDialogCallback(SayVoiceHelloDialog.QuickReplyListener dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_voice_hello_quick_reply;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder) {
        super.onViewHolderCreated(viewHolder);

        // One listener per holder rather than per bind: it reads the position from the holder at
        // click time, so a holder rebound to a different row needs no new listener.
        QuickReplyClickListener clickListener = new QuickReplyClickListener(viewHolder);
        viewHolder.setClickListenerNoAccess(R.id.tv_remark, clickListener);
        viewHolder.setClickListenerNoAccess(R.id.iv_audio, clickListener);
        viewHolder.setClickListenerNoAccess(R.id.tv_audio_container, clickListener);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        MLog.i("asmith", "SayVoiceHelloQuickReplyAdapter position : " + position);
        // A null reply leaves the remark text of whatever row this holder showed before.
        QuickReply item = presenter.getQuickReply(position);
        if(item != null) {
            holder.setText(R.id.tv_remark, item.getRemark());
        }
        // The separator is hidden only above the first row.
        holder.setVisibleOrInvisible(R.id.view_line_split, position == 0 ? false : true);
        // itemType is reused to store the position, and QuickReplyClickListener reads it on each
        // click.
        holder.itemType = position;
        holder.itemView.setTag(holder);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // When the playing row is attached to the window again and the player is still playing,
        // playback is stopped and then resumed.
        if (holder.getAdapterPosition() == playingPosition) {
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.stopAll();
                audioPlayer.resumeAudio();
            }
        }
    }

    @Override
    public int getItemCount() {
        return presenter.getQuickReplies().size();
    }

    public final void downloadAudio(String url, AudioPlayer player, BaseViewHolder holder) {
        // The callback captures the holder's adapter position now, so a result that arrives after
        // the holder has been rebound to another row is dropped.
        DownloadUtil.load(url,  new AudioLoadCallback(this, holder, player));
    }


    public final void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.stopAll();
        }
    }

    public final void resetPlayingView() {
        // Does nothing before the first playback, because holder is only set in AudioPlayRunnable.
        if(holder != null) {
            SVGAImageView svgaImageView = (SVGAImageView) holder.findView(R.id.svga_audio_play);
            AnsenImageView imageView = (AnsenImageView) holder.findView(R.id.iv_audio);
            if(svgaImageView != null) {
                svgaImageView.stopAnimation(true);
                svgaImageView.setImageResource(R.mipmap.audio_play_placeholder_yellow);
            }
            if(imageView != null) {
                imageView.setSelected(false);
            }
        }
    }

    public final class QuickReplyClickListener extends NormalClickListener {

        public final BaseViewHolder viewHolder;

        public QuickReplyClickListener(BaseViewHolder viewHolder) {
            super();
            this.viewHolder = viewHolder;
        }

        @Override
        public void onNormalClick(View v) {
            int id = v.getId();
            int position = viewHolder.itemType;
            QuickReply item = presenter.getQuickReply(position);
            if(item != null) {
                if (id == R.id.iv_audio) {
                    UrlRouterActivity functionRouter = presenter.getFunctionRouter();
                    // While the function router is busy, no new download starts.
                    if (functionRouter.isBusy()) {
                        return;
                    }
                    String fileUrl = item.getFile_url();
                    downloadAudio(fileUrl, audioPlayer, viewHolder);
                } else if (id == R.id.tv_audio_container) {
                    // Picking a reply stops any clip that is playing before the callback is told.
                    stopAudio();
                    if(dialogCallback != null) {
                        dialogCallback.onQuickReplySelected(item);
                    }
                }
            }
        }

    }

    /**
     * 下载音频文件完成的回调
     *
     */
    public final class AudioLoadCallback implements WeexCallback {

        private final SayVoiceHelloAdapter adapter;
        private final BaseViewHolder holder;
        private final AudioPlayer player;
        private final int position;

        public AudioLoadCallback(SayVoiceHelloAdapter adapter, BaseViewHolder holder, AudioPlayer player) {
            this.adapter = adapter;
            this.holder = holder;
            this.player = player;
            // Position at request time, compared again in weexCallback.
            this.position = holder.getAdapterPosition();
        }

        @Override
        public final void weexCallback(String url, ResponseData responseData) {
            // An empty url, or a holder now showing another position, drops the result. Example:
            // the request is made at position 2, the holder is recycled to 5 before the download
            // ends, and since 5 != 2 nothing plays.
            if (!TextUtils.isEmpty(url) && holder.getAdapterPosition() == position) {
                SVGAImageView svgaImageView = (SVGAImageView) holder.findView(R.id.svga_audio_play);
                AnsenImageView imageView = (AnsenImageView) holder.findView(R.id.iv_audio);
                // Posting through the SVGA view moves the view updates and the playback onto the
                // UI thread, from whatever thread delivered the download result.
                svgaImageView.post(new AudioPlayRunnable(this, url, svgaImageView, imageView));
            }
        }

        public final class AudioPlayRunnable implements Runnable {

            private final AudioLoadCallback loadCallback;
            private final String url;
            private final SVGAImageView svgaView;
            private final AnsenImageView imageView;

            public AudioPlayRunnable(AudioLoadCallback loadCallback, String url, SVGAImageView svgaView, AnsenImageView imageView) {
                this.loadCallback = loadCallback;
                this.url = url;
                this.svgaView = svgaView;
                this.imageView = imageView;
            }

            @Override
            public final void run() {
                // The old holder is reset before it is replaced; otherwise its animation would
                // keep running with no reference left to stop it.
                loadCallback.adapter.resetPlayingView();
                loadCallback.adapter.holder = loadCallback.holder;
                loadCallback.adapter.playingPosition = loadCallback.holder.getAdapterPosition();
                loadCallback.player.playWithSvgAndImage(loadCallback.adapter.context, "file://" + url, svgaView, imageView, "dynamic_audio_play.svga");
            }
        }
    }
}
