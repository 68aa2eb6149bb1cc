/*
 * Shows the presenter's fan list as rows and sends taps to presenter actions or to voice-clip
 * playback. The item count and each row's user come from the presenter, and follow toggles go back
 * to it. bindItem stores the row position as a view tag. The ItemClickListener, attached once per
 * holder, reads that tag on each tap. Playback downloads the user's clip and plays it on the UI
 * thread through one AudioPlayer that all rows share.
 */
package app.fans;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.audio.player.AudioPlayer;
import base.ImageLoader;
import app.listener.NormalClickListener;
import app.data.ResponseData;
import app.upload.WeexCallback;

import c.y.l.m.fans.R;

import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.User;
import com.app.util.DownloadUtil;
import com.app.views.FrameAvatarView;

public class FansAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    /**
     * Created on the first played clip and shared by every row. release() stops it and sets it to
     * null, so the next play makes a new one.
     */
    public AudioPlayer controller;

    public FansPresenter presenter;

    public FansAdapter(FansPresenter presenter) {
        new ImageLoader(R.mipmap.icon_default_avatar);
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fans_cyl;
    }

    @Override
    public void onViewHolderCreated(final BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        // One listener per holder serves all three targets. It finds its row from the tag written
        // in bindItem, so a recycled holder needs no new listener.
        ItemClickListener listener = new ItemClickListener(holder);
        holder.setClickListenerNoAccess(R.id.ll_audio, listener);
        holder.setClickListenerNoAccess(R.id.tv_follow, listener);
        holder.itemView.setOnClickListener(listener);
    }
    public final void loadAudio(final int position, final ImageView imageView) {
        final User user = presenter.getUser(position);
        if (user == null) {
            return;
        }
        DownloadUtil.load(user.getAudio_url(), new WeexCallback() {
            @Override
            public void weexCallback(final String param, ResponseData response) {
                if (!TextUtils.isEmpty(param)) {
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (controller == null) {
                                controller = new AudioPlayer();
                            }
                            controller.playAudio(context, "file://" + param, imageView, false, true);
                        }
                    });

                }
            }
        });
    }
    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        User user = presenter.getUser(position);
        if (user == null) {
            return;
        }
        // The tag keyed by the avatar id records which position this holder shows. The click
        // listener reads it back, so every bind must rewrite it.
        holder.itemView.setTag(R.id.iv_avatar, position);
        FrameAvatarView iv_avatar = (FrameAvatarView) holder.findView(R.id.iv_avatar);
        iv_avatar.loadAvatar(user.getAvatar_url(), user.getAvatar_frame_url());
        holder.setTextOrGone(R.id.tv_nickname, user.getShowName());
        AnsenTextView tv_age = (AnsenTextView) holder.findView(R.id.tv_age);
        tv_age.setSelected(user.getSex() == 1, true);
        holder.setTextOrGone(R.id.tv_age, user.getAge());
        ((AnsenTextView) holder.findView(R.id.tv_follow)).setSelected(!user.isFollowing(), true);
        holder.setVisibleOrInvisible(R.id.tv_friend, user.isFriends());
        // The voice row shows only for a positive duration; for example, 12 is shown as the text
        // "12".
        if (user.getAudio_duration() > 0) {
            holder.setVisibility(R.id.ll_audio, View.VISIBLE);
            holder.setText(R.id.tv_audio_time, user.getAudio_duration() + "");
        } else {
            holder.setVisibility(R.id.ll_audio, View.GONE);
        }
    }

    public void release() {
        if (controller != null) {
            controller.release();
        }
        controller = null;
    }

    @Override
    public int getItemCount() {
        return presenter.getUsers().size();
    }

    public class ItemClickListener extends NormalClickListener {

        public BaseViewHolder holder;

        public ItemClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onNormalClick(View v) {
            // Dispatches by view id. The audio row plays the clip, the follow button toggles
            // follow state, and any other click opens the profile when a user exists at that
            // position.
            int position = (int) holder.itemView.getTag(R.id.iv_avatar);
            if (v.getId() == R.id.ll_audio) {
                loadAudio(position, holder.getImageView(R.id.iv_audio));
            } else if (v.getId() == R.id.tv_follow){
                presenter.toggleFollow(position);
            } else {
                if (presenter.getUser(position) != null) {
                    presenter.getDataModel().openUserProfile(presenter.getUser(position).getId());
                }
            }
        }
    }
}
