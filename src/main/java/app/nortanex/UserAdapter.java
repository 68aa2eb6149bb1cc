/*
 * Shows a list of visitor users and plays a user's voice clip when its audio icon or duration text
 * is tapped. The presenter owns the data: the item count, each bind and each click look up a User
 * by adapter position, and a position outside the list gives null, so that bind or click is
 * skipped. Each holder gets one click listener for its audio views, its avatar and the whole row,
 * and avatar taps open the user's detail page. One AudioPlayer is shared by all rows, and
 * playingPosition records the row whose clip was last started.
 */
package app.nortanex;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.audio.player.AudioPlayer;
import base.ImageLoader;
import app.data.ResponseData;
import app.upload.WeexCallback;
import videocall.DurationFormatter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import c.y.l.m.wholookme.R;

import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;
import com.app.util.DownloadUtil;
import com.app.views.FrameAvatarView;

import app.listener.NormalClickListener;

public class UserAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public AudioPlayer audioPlayer;
    public UserListPresenter presenter;
    public ImageLoader imageLoader;
    /**
     * -1 until a clip has been started; it is set on the UI thread just before playback begins.
     */
    public int playingPosition = -1;

    public UserAdapter(UserListPresenter presenter) {
        this.presenter = presenter;
        imageLoader = new ImageLoader(-1);
        audioPlayer = new AudioPlayer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_seen_who_cyl;
    }

    @Override
    public int getItemCount() {
        // Reads the presenter's list directly, so that list may only change together with a notify
        // call on this adapter.
        return presenter.getUserList().size();
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        // One listener per holder; it reads the holder's position at click time, so it stays
        // correct after the holder is recycled for another row.
        UserViewHolder clickListener = new UserViewHolder(holder);
        holder.setClickListenerNoAccess(R.id.tv_audio, clickListener);
        holder.setClickListenerNoAccess(R.id.iv_audio, clickListener);
        holder.setClickListenerNoAccess(R.id.iv_avatar, clickListener);
        holder.setItemClickListener(clickListener, null);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // A null user leaves the row as it is, still showing whatever it was last bound with.
        User user = presenter.getUser(position);
        if (user == null) return;
        FrameAvatarView avatarView = holder.findView(R.id.iv_avatar);
        avatarView.loadAvatar(user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()), user.getAvatar_frame_url());

        holder.setText(R.id.tv_nickname, user.getNickname());
        AnsenTextView tvAge = holder.findView(R.id.tv_age);
        // Only a sex value of 1 selects the age badge; any other value clears it.
        tvAge.setSelected(user.getSex() == 1, true);
        holder.setText(R.id.tv_age, user.getAge());

        // A visit time of zero or less hides the label; for example, visit_at 0 gives GONE.
        if (user.getVisit_at() > 0) {
            holder.setText(R.id.tv_time, user.getVisit_at_text());
            holder.setVisibility(R.id.tv_time, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tv_time, View.GONE);
        }
        holder.setVisibleOrInvisible(R.id.iv_auth, user.isRealAuthPerson());
        // Every branch sets visibility explicitly because a recycled row keeps the previous row's
        // state; both audio views switch together, so a row without a clip URL shows neither icon
        // nor duration.
        if (TextUtils.isEmpty(user.getAudio_url())) {
            holder.setVisibility(R.id.iv_audio, View.GONE);
            holder.setVisibility(R.id.tv_audio, View.GONE);
        } else {
            holder.setVisibility(R.id.iv_audio, View.VISIBLE);
            holder.setVisibility(R.id.tv_audio, View.VISIBLE);
            holder.setText(R.id.tv_audio, DurationFormatter.format(user.getAudio_duration()));
        }
        if (TextUtils.isEmpty(user.getNoble_icon_url())) {
            holder.setVisibility(R.id.iv_noble, View.GONE);
        } else {
            imageLoader.loadInto(user.getNoble_icon_url(), holder.getImageView(R.id.iv_noble));
            holder.setVisibility(R.id.iv_noble, View.VISIBLE);
        }
    }


    /**
     * Routes clicks on one row to clip playback or to the user detail page.
     */
    public class UserViewHolder extends NormalClickListener {

        public BaseViewHolder holder;

        public UserViewHolder(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onNormalClick(View v) {
            int viewId = v.getId();
            // getUser returns null for RecyclerView.NO_POSITION (-1), so a click that lands while
            // the row is being removed is ignored.
            int position = holder.getAdapterPosition();
            User user = presenter.getUser(position);
            if (user == null) {
                return;
            }
            if (viewId == R.id.tv_audio || viewId == R.id.iv_audio) {
                DownloadUtil.load(user.getAudio_url(), new WeexCallback() {
                    @Override
                    public void weexCallback(String url, ResponseData data) {
                        if (!TextUtils.isEmpty(url) && audioPlayer != null) {
                            ImageView imageView = holder.getImageView(R.id.iv_audio);
                            // Posting to the image view runs the playingPosition update and
                            // playback on the UI thread.
                            imageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (audioPlayer == null) {
                                        audioPlayer = new AudioPlayer();
                                    }
                                    // Position is read again here because the row may have moved
                                    // while the clip downloaded.
                                    playingPosition = holder.getAdapterPosition();
                                    audioPlayer.playAudio(context, "file://" + url, imageView, false, true);
                                }
                            });
                        }
                    }
                });
            } else if (viewId == R.id.iv_avatar) {
                presenter.getDataModel().showUserDetail(user.getId());
            } else if (viewId == R.id.view_holder_item_view_id) {
                presenter.getDataModel().showUserDetail(user.getId());
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Runs only when the row that started the last clip comes back into view while the player
        // reports playing; the player is then stopped and resumed.
        if (holder.getAdapterPosition() == playingPosition) {
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.stopAll();
                audioPlayer.resumeAudio();
            }
        }
    }

    /**
     * Stops all playback; does nothing while the player is null.
     */
    public void pauseAudio() {
        if (audioPlayer != null) {
            audioPlayer.stopAll();
        }
    }

    public void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.stopAll();
        }
    }

    public boolean isAudioPlaying() {
        // False when the player is null.
        return audioPlayer != null && audioPlayer.isPlaying();
    }

}
