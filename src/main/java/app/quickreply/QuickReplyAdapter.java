/*
 * Binds the presenter's quick-reply list to recycler rows and plays a reply's audio when its row
 * is tapped. Rows read presenter.getQuickReplies() at bind time, so the presenter's list is the
 * only data source. Each bind stores the row's position in holder.itemType, and the click listener
 * uses it later to look up the reply. Tapping the audio area downloads the file, then on the UI
 * thread resets the previously playing row, records the new holder and position, and starts
 * playback with an SVGA animation. playingPosition and currentHolder are shared by playback and by
 * reattach handling.
 */
package app.quickreply;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.audio.player.AudioPlayer;
import app.upload.WeexCallback;

import c.y.l.m.quickreply.R;

import com.ansen.shape.AnsenImageView;
import com.app.model.protocol.bean.QuickReply;
import com.app.svga.SVGAImageView;
import com.app.util.DownloadUtil;

import app.listener.NormalClickListener;
import app.data.ResponseData;
import videocall.DurationFormatter;
import videocall.VideoCallManager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

public class QuickReplyAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public QuickReplyPresenter presenter;
    public Context context5;
    public AudioPlayer audioPlayer;
    /**
     * 记录播放中的索引
     */
    public int playingPosition = -1;
    /**
     * Row whose play animation was last started; resetCurrentHolderView uses it to restore that
     * row before another row plays.
     */
    public BaseViewHolder currentHolder;

    public QuickReplyAdapter(Context context, QuickReplyPresenter presenter) {
        this.presenter = presenter;
        context5 = context;
        audioPlayer = new AudioPlayer();
        // The same placeholder that resetCurrentHolderView puts back on a row after stopping its
        // animation.
        audioPlayer.setPlaceholder(R.mipmap.icon_audio_play_placeholder_cly);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audio_quick_reply_cly;
    }


    @Override
    public void onViewHolderCreated(BaseViewHolder baseViewHolder) {
        super.onViewHolderCreated(baseViewHolder);

        // One listener per holder; it reads itemType at click time, so it stays correct after the
        // holder is rebound to another position.
        ItemClickListener listener = new ItemClickListener(baseViewHolder);

        baseViewHolder.setClickListenerNoAccess(R.id.tv_remark, listener);
        baseViewHolder.setClickListenerNoAccess(R.id.tv_audio_container, listener);
        baseViewHolder.setClickListenerNoAccess(R.id.iv_delete, listener);
    }

    @Override
    public int getItemCount() {
        // Follows the presenter's list directly, so a removal or reload there changes the count on
        // the next layout pass.
        return presenter.getQuickReplies().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        QuickReply quickReply = presenter.getQuickReplies().get(position);
        holder.setText(R.id.tv_remark, quickReply.getRemark());
        // Status 1 hides the state label; any other status shows the server-supplied status text.
        if (quickReply.getStatus() != 1) {
            holder.setText(R.id.tv_state, quickReply.getStatus_text());
            holder.setVisibility(R.id.tv_state, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tv_state, View.GONE);
        }
        // Integer.parseInt throws NumberFormatException if the duration's string form is not an
        // integer.
        holder.setText(R.id.tv_audio, DurationFormatter.format(Integer.parseInt(String.valueOf(quickReply.getDuration()))));

        // itemType is reused as a position store that ItemClickListener reads; every rebind
        // overwrites it.
        holder.itemType = position;// 保存位置
        holder.itemView.setTag(holder);// 保存ViewHolder
    }

    public void stopPlayback() {
        if (audioPlayer != null) {
            audioPlayer.stopAll();
        }
    }

    public void resetPlayback() {
        if (audioPlayer != null) {
            audioPlayer.stopAll();
        }
    }

    /**
     * Stops only the animation and icon selection of the last played row; audio itself is stopped
     * separately through the player.
     */
    public void resetCurrentHolderView() {
        if (currentHolder != null) {
            SVGAImageView svgaImageView = currentHolder.findView(R.id.svga_audio_play);
            AnsenImageView ivAudio = currentHolder.findView(R.id.iv_audio);
            if (svgaImageView != null) {
                svgaImageView.stopAnimation(true);
                svgaImageView.setImageResource(R.mipmap.icon_audio_play_placeholder_cly);
            }
            if (ivAudio != null) {
                ivAudio.setSelected(false);
            }


        }
    }


    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // 检查复用的项是否需要恢复播放
        if (holder.getAdapterPosition() == playingPosition && audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.stopAll();
                audioPlayer.resumeAudio();
            }
        }
    }

    public final void downloadAndPlay(@NonNull String url, @NonNull BaseViewHolder holder) {
        DownloadUtil.load(url, new WeexCallback() {
            @Override
            public void weexCallback(String filePath, ResponseData responseData) {
                // An empty path leaves playback and the current row unchanged.
                if (!TextUtils.isEmpty(filePath)) {
                    SVGAImageView svgaImageView = holder.findView(R.id.svga_audio_play);
                    AnsenImageView ivAudio = holder.findView(R.id.iv_audio);
                    // Posting runs the switch on the view's UI thread; the old row must be reset
                    // before currentHolder is reassigned, otherwise the reset would hit the new
                    // row.
                    svgaImageView.post(new Runnable() {
                        @Override
                        public void run() {
                            resetCurrentHolderView();
                            currentHolder = holder;
                            // Position is read when the post runs, not when the tap happened.
                            playingPosition = holder.getAdapterPosition();
                            audioPlayer.playWithSvgAndImage(
                                    context5,
                                    "file://" + filePath,
                                    svgaImageView,
                                    ivAudio,
                              "quick_audio_play.svga");
                        }
                    });
                }
            }
        });
    }


    public class ItemClickListener extends NormalClickListener {

        public BaseViewHolder holder;

        public ItemClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onNormalClick(View v) {
            int id = v.getId();

            int position = holder.itemType;
            QuickReply reply = presenter.getReply(position);
            if (reply == null) {
                return;
            }
            // Audio is stopped before delete is handed to the presenter, which forwards it to the
            // view.
            if (id == R.id.iv_delete) {
                resetPlayback();
                presenter.requestDelete(reply.getId(), position);
            } else if (id == R.id.tv_remark) {
                presenter.requestRemarkEdit(reply);
            } else if (id == R.id.tv_audio_container) {
                // When tryStartCall returns true, the tap is consumed and no audio is downloaded.
                if (VideoCallManager.getInstance().tryStartCall()) {
                    return;
                }
                downloadAndPlay(reply.getFile_url(), holder);
            }
        }
    }

}
