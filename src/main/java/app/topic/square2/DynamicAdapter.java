/*
 * Binds each dynamic from the DataProvider into a feed row. A row shows the author's profile, the
 * text and topic tag, and either a sized video cover or an image grid with an optional audio clip.
 * Clicks go through one DynamicClickListener per holder, which maps the clicked view's id to a
 * DataProvider action or navigator call, using the position bindItem stored in
 * holder.itemPosition. Audio uses a single shared AudioPlayer: a click downloads the clip, then
 * AudioLoadCallback and AudioPlayRunnable record currentHolder and playingPosition, and the attach
 * and detach hooks stop playback for that position.
 */
package app.topic.square2;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.player.AudioPlayer;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenTextView;
import com.app.dialog.ConfirmDialog;
import com.app.dialog.DialogCallbackHelper;
import com.app.model.protocol.bean.Album;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.User;
import com.app.player.PrepareView;
import com.app.svga.SVGAImageView;
import com.app.util.BaseUtil;
import com.app.util.DisplayHelper;
import com.app.util.DownloadUtil;
import com.app.util.MLog;
import com.app.util.PictureSelectUtil;
import com.app.views.FrameAvatarView;
import com.luck.picture.lib.entity.LocalMedia;

import videocall.DurationFormatter;

import base.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.listener.NormalClickListener;

import m.e.i.l.i.a.o.topic_square.R;

import app.profile.ProfileDetailForm;

import videocall.VideoCallManager;

public class DynamicAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    /**
     * Source of the dynamics list, the current user, the navigator and every action started from a
     * row; getItemCount is the size of its list.
     */
    public DataProvider dataProvider;
    public Context context;
    public ImageLoader imageLoader;

    /**
     * One player is shared by every row, so starting a clip in one row first goes through
     * resetAudioViews for the previous row.
     */
    public AudioPlayer audioPlayer;
    /**
     * Adapter position of the row that started the current clip, -1 until a clip starts.
     * AudioPlayRunnable writes it, and the attach and detach hooks compare against it.
     */
    public int playingPosition = -1;
    /**
     * Holder whose play icon and animation currently show playback, and which resetAudioViews
     * restores before another row takes over.
     */
    public BaseViewHolder currentHolder;

    public DynamicAdapter(Context context, DataProvider dataProvider) {
        this.context = context;
        this.dataProvider = dataProvider;
        imageLoader = new ImageLoader(-1);
        audioPlayer = new AudioPlayer();
    }

    /**
     * Returns the previously playing row to idle: its SVGA animation is stopped and replaced by
     * the placeholder, and its audio icon is unselected. Before the first playback currentHolder
     * is null, and nothing happens.
     */
    public void resetAudioViews() {
        if (currentHolder != null) {
            SVGAImageView svgAudioPlay = currentHolder.findView(R.id.svga_audio_play);
            AnsenImageView ivAudio = currentHolder.findView(R.id.iv_audio);
            if (svgAudioPlay != null) {
                svgAudioPlay.stopAnimation(true);
                svgAudioPlay.setImageResource(R.mipmap.audio_play_placeholder);
            }
            if (ivAudio != null) {
                ivAudio.setSelected(false);
            }

        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // the item that started playback was attached again: stop the running audio
        if (holder.getAdapterPosition() == playingPosition) {
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.stopAll();
                audioPlayer.applyStoppedState();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // the item that started playback left the window: stop the running audio
        if (holder.getAdapterPosition() == playingPosition) {
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.stopAll();
                audioPlayer.applyStoppedState();
            }
        }
    }

    /**
     * One instance per holder serves every clickable view in the row; the clicked view's id
     * decides the action.
     */
    public class DynamicClickListener extends NormalClickListener {
        public BaseViewHolder holder;

        public DynamicClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onNormalClick(View v) {
            int id = v.getId();
            // Uses the position bindItem stored on the holder rather than getAdapterPosition, so
            // the click acts on the dynamic last bound to this row.
            int adapterPosition = holder.itemPosition;
            Dynamic dynamic = dataProvider.getDynamic(adapterPosition);
            // A position with no dynamic ignores the click.
            if (dynamic == null) {
                return;
            }
            User user = dynamic.getUser();

            MLog.d("dyn", "viewHolder.getAdapterPosition(): " + adapterPosition);
            if (id == R.id.rl_like) {
                dataProvider.onLike(adapterPosition);
            } else if (id == R.id.view_video_cover) {//播放
                dataProvider.getNavigator().openVideo(dynamic.getVideoForm());
            } else if (id == R.id.rl_accost) {
                dataProvider.onAccost(adapterPosition);
            } else if (id == R.id.iv_avatar) {
                // An official dynamic with no click URL has no target, so the avatar does nothing;
                // every other avatar click opens the dynamic's click URL.
                if (dynamic.isIs_official() && TextUtils.isEmpty(dynamic.getClick_url())) {
                    return;
                }
                dataProvider.getNavigator().openUrl(dynamic.getClick_url());
            } else if (id == R.id.iv_dynamic_more) {
                dataProvider.onMoreClick(adapterPosition);
            } else if (id == R.id.tv_audio_container) {
                // When tryStartCall returns true, the audio is neither downloaded nor played.
                if (VideoCallManager.getInstance().tryStartCall()) {
                    return;
                }
                downloadAndPlayAudio(dynamic.getAudio_url(), audioPlayer, holder);
            } else if (id == R.id.tv_delete) {
                showDeleteConfirm(adapterPosition);
            } else if (id == R.id.tv_watch) {
                dataProvider.onItemClick(adapterPosition, true);
            } else if (id == R.id.tv_topic_tag) {
                dataProvider.onTopicClick();
            } else {
                dataProvider.onItemClick(adapterPosition, false);
            }
        }
    }


    /**
     * Fills the audio chip and image grid of a non-video dynamic. For a video, bindVideo has
     * already hidden both, so this returns at once.
     */
    public final void bindImages(final BaseViewHolder holder, final int position, final Dynamic dynamic) {
        if (dynamic.isVideo()) {
            return;
        }
        final User user = dynamic.getUser();
        // The audio chip shows only when both the URL and the duration are present. The duration
        // must be a decimal integer string, because Integer.parseInt throws on anything else;
        // DurationFormatter turns it into the label.
        if (!TextUtils.isEmpty(dynamic.getAudio_url()) && !TextUtils.isEmpty(dynamic.getDuration())) {
            holder.setVisibility(R.id.tv_audio_container, View.VISIBLE);
            int duration = Integer.parseInt(dynamic.getDuration());

            holder.setText(R.id.tv_audio, DurationFormatter.format(duration));
        } else {
            holder.setVisibility(R.id.tv_audio_container, View.GONE);
        }

        String[] picUrls = dynamic.getPreview_urls();
        // With no preview URLs the grid is hidden and no adapter is attached.
        if (picUrls == null) {
            holder.setVisibility(R.id.rv_image, View.GONE);
            return;
        }

        holder.setVisibility(R.id.rv_image, View.VISIBLE);

        RecyclerView recyclerView = holder.findView(R.id.rv_image);
        // Each preview URL becomes one Album, in order, so an album index equals an index into
        // preview_urls.
        List<Album> imageList = new ArrayList<>();
        for (String item : picUrls) {
            imageList.add(new Album(item));
        }
        imageList.size();
        // Six spans with every cell taking two gives three cells per row; for example, five images
        // fill one row of three and one row of two.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });
        // Nested scrolling is turned off so the inner grid does not scroll on its own inside the
        // feed.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // A new AlbumAdapter is created on every bind, so the grid always reflects this dynamic's
        // URLs.
        final AlbumAdapter adapter = new AlbumAdapter(imageList);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new AlbumAdapter.OnAlbumClickListener() {
            @Override
            public void onItemClick(int p) {
                // Clicks look up file_urls, not the preview list the grid shows, on the dynamic at
                // the bound position. A missing list, or an index past its end, ignores the click;
                // for example, with 3 file URLs, p = 3 returns.
                String[] picUrls = dataProvider.getDynamic(position).getFile_urls();
                if (picUrls == null || p > picUrls.length - 1) {
                    return;
                }
                // Official dynamics open the local image preview. Other dynamics record a view and
                // open the photo form with the author, the like state and count, the row position
                // and the clicked index.
                if (dynamic.isIs_official()) {
                    previewImages(p, picUrls);
                } else {
                    dataProvider.recordView(dynamic);
                    ProfileDetailForm form = new ProfileDetailForm(user.getId(), dynamic.getId(), "from_dynamic",
                            dynamic.isIs_like(), position, dynamic
                            .getLike_num(), p, picUrls);
                    form.setNickname(user.getNickname());
                    form.setHidden(true);
                    dataProvider.getNavigator().openPhotoForm(form);
                }

            }
        });
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        // Binding stops when the dynamic or its author is missing, leaving the row as it was last
        // bound.
        final Dynamic dynamic = dataProvider.getDynamic(position);
        if (dynamic == null) {
            return;
        }
        final User user = dynamic.getUser();
        if (user == null) {
            return;
        }
        AnsenTextView tv_age = holder.findView(R.id.tv_age);
        tv_age.setText(user.getAge());
        tv_age.setSelected(user.isMan(), true);
        FrameAvatarView ansenImageView = holder.findView(R.id.iv_avatar);
        ansenImageView.setAvatar(user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()), "");

        holder.setText(R.id.tv_nickname, dynamic.getUser().getNickname());
        holder.setText(R.id.tv_watch, dynamic.getComment_num());
        holder.setText(R.id.tv_time, dynamic.getShow_at_text());
        holder.setText(R.id.tv_like, dynamic.getLike_num());
        holder.setVisibleOrInvisible(R.id.iv_news_user, user.shouldShowNewUserTag(dataProvider.getCurrentUser().getId()));
        holder.setSelected(R.id.iv_like, dynamic.isIs_like());
        holder.loadImageResource(R.id.iv_live_status, R.mipmap.icon_list_live_status);
        // Live status visibility is set here from live_status and again below from isLiving, so
        // the later call decides it.
        holder.setVisibleOrInvisible(R.id.iv_live_status, user.getLive_status() == 1);
        // On the current user's own dynamic, delete is shown and more is hidden; on other users'
        // dynamics it is the reverse.
        holder.setVisibility(R.id.tv_delete, user.getId() == dataProvider.getCurrentUser().getId() ? View.VISIBLE : View.GONE);
        holder.setVisibility(R.id.iv_dynamic_more, user.getId() == dataProvider.getCurrentUser().getId() ? View.GONE : View.VISIBLE);
        holder.setVisibility(R.id.iv_auth, dynamic.getUser().getReal_person_status() == 1 ? View.VISIBLE : View.GONE);
        holder.setTextOrGone(R.id.tv_location, dynamic.getCity_name());
        holder.setSelected(R.id.tv_accost, dynamic.isIs_ringed());
        if (dynamic.getTalk() != null && !TextUtils.isEmpty(dynamic.getTalk().getName())) {
            holder.setVisibility(R.id.tv_topic_tag, View.VISIBLE);
            holder.setText(R.id.tv_topic_tag, dynamic.getTalk().getName());
        } else {
            holder.setVisibility(R.id.tv_topic_tag, View.GONE);
        }
        // The separator between time and location shows only when both texts are non-empty.
        holder.setVisibleOrInvisible(R.id.v_time_line_location, !(TextUtils.isEmpty(dynamic.getCity_name()) ||
                TextUtils.isEmpty(dynamic.getShow_at_text())));
        if (TextUtils.isEmpty(user.getNoble_icon_url())) {
            holder.setVisibility(R.id.iv_noble, View.GONE);
        } else {
            holder.setVisibility(R.id.iv_noble, View.VISIBLE);
            holder.loadImage(R.id.iv_noble, user.getNoble_icon_url());
        }
        if (!TextUtils.isEmpty(dynamic.getContent())) {
            holder.setTextOrGone(R.id.tv_content, dynamic.getContent());
        } else {
            holder.setVisibility(R.id.tv_content, View.GONE);
        }

        ImageView view = holder.findView(R.id.iv_live_status);
        holder.setVisibleOrInvisible(R.id.iv_live_status, user.isLiving());
        if (user.isLiving()) {
            if (view != null) {
                imageLoader.loadResource(R.mipmap.icon_live_wp, view);
            }
        } else {
            view.setVisibility(View.GONE);
        }
        // Official dynamics hide age, the new-user mark, accost and more. The official tag is
        // loaded from its URL, or uses the default icon when there is none.
        if (dynamic.isIs_official()) {
            holder.setVisibility(R.id.tv_age, View.GONE);//官方
            holder.setVisibleOrGone(R.id.iv_new_user, false);
            holder.setVisibility(R.id.iv_official, View.VISIBLE);
            holder.setVisibility(R.id.rl_accost, View.GONE);
            if (!TextUtils.isEmpty(dynamic.getOfficial_tag_url())) {
                imageLoader.loadUrl(dynamic.getOfficial_tag_url(), holder.getImageView(R.id.iv_official));
            } else {
                holder.setImageResource(R.id.iv_official, R.mipmap.icon_dynamic_official);
            }
            holder.setVisibility(R.id.iv_dynamic_more, View.GONE);
        } else {
            // For user dynamics, accost and more are both hidden when the author is the current
            // user.
            holder.setVisibility(R.id.rl_accost, dynamic.getUser().getId() == dataProvider.getCurrentUser().getId()
                    ? View.GONE : View.VISIBLE);
            holder.setVisibility(R.id.tv_age, View.VISIBLE);
            holder.setVisibleOrGone(R.id.iv_new_user, dynamic.getUser().isIs_new_user());
            holder.setVisibility(R.id.iv_official, View.GONE);
            holder.setVisibility(R.id.iv_dynamic_more, user.getId() == dataProvider.getCurrentUser().getId() ? View.GONE : View.VISIBLE);
        }
        // Click handling reads this stored position, so it is set on every bind that gets this
        // far.
        holder.itemPosition = position;
        holder.itemView.setTag(holder);
        // bindVideo runs first. For a video it hides the audio chip and grid, and bindImages then
        // returns; otherwise it hides the player and bindImages fills the rest.
        bindVideo(holder, position, dynamic);
        bindImages(holder, position, dynamic);
    }

    /**
     * Wraps each URL, in order, as a LocalMedia typed image/jpeg and opens the picture preview at
     * the given index.
     */
    public final void previewImages(int position, String[] picUrls) {
        List<LocalMedia> localMedias = new ArrayList<>();
        for (int i = 0; i < picUrls.length; i++) {
            LocalMedia media = new LocalMedia();
            media.setMimeType("image/jpeg");
            media.setPath(picUrls[i]);
            localMedias.add(media);
        }
        PictureSelectUtil.preview(position, localMedias);
    }

    @Override
    public void onViewHolderCreated(final BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        // A single listener is created per holder and attached to each clickable child and to the
        // row itself.
        DynamicClickListener clickListener = new DynamicClickListener(holder);
        holder.setClickListenerNoAccess(R.id.rl_like, clickListener);
        holder.setClickListenerNoAccess(R.id.view_video_cover, clickListener);
        holder.setClickListenerNoAccess(R.id.rl_accost, clickListener);
        holder.setClickListenerNoAccess(R.id.iv_avatar, clickListener);
        holder.setClickListenerNoAccess(R.id.tv_audio_container, clickListener);
        holder.setClickListenerNoAccess(R.id.iv_dynamic_more, clickListener);
        holder.setClickListenerNoAccess(R.id.tv_delete, clickListener);
        holder.setClickListenerNoAccess(R.id.tv_watch, clickListener);
        holder.setClickListenerNoAccess(R.id.tv_content, clickListener);
        holder.setClickListenerNoAccess(R.id.tv_topic_tag, clickListener);
        holder.itemView.setOnClickListener(clickListener);
    }

    /**
     * True only while the shared player exists and reports playing.
     */
    public boolean isAudioPlaying() {
        return audioPlayer != null && audioPlayer.isPlaying();
    }

    /**
     * Playback starts only after the download finishes. AudioLoadCallback receives the path and
     * checks that the row is unchanged before posting AudioPlayRunnable.
     */
    public final void downloadAndPlayAudio(@NonNull String url, @NonNull AudioPlayer audioPlayer, @NonNull final BaseViewHolder holder) {
        DownloadUtil.load(url, new AudioLoadCallback(this, holder, audioPlayer));
    }

    public final void showDeleteConfirm(final int position) {
        // The dynamic is captured when the dialog opens; its position is looked up again when
        // confirm is pressed, and nothing is deleted if it is gone.
        final Dynamic chosen = dataProvider.getDynamic(position);
        ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定删除此条动态吗？", "delete_dynamic", new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(String tag, String args) {
                if (chosen == null) {
                    return;
                }
                // Matching is by id across the current list, so an entry that shifted since the
                // dialog opened is deleted at its new index.
                for (int i = 0; i < getItemCount(); i++) {
                    if (TextUtils.equals(dataProvider.getDynamic(i).getId(), chosen.getId())) {
                        dataProvider.deleteDynamic(chosen.getId(), i);
                        return;
                    }
                }
            }

            @Override
            public void onCancel(String tag) {
                // Cancel is handed to DialogCallbackHelper; dismiss needs no handling.
                DialogCallbackHelper.onCancel(this, tag);
            }

            @Override
            public void onDismiss(String tag) {

            }
        });
        confirmDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_topic_square_details;
    }

    @Override
    public int getItemCount() {
        return dataProvider.getDynamicList().size();
    }

    /**
     * Stops the shared player without resetting any row's views.
     */
    public void pauseAudio() {
        if (audioPlayer != null) {
            audioPlayer.stopAll();
        }
    }

    /**
     * Performs the same stop as pauseAudio; the player field stays assigned.
     */
    public void releaseAudio() {
        if (audioPlayer != null) {
            audioPlayer.stopAll();
        }
    }

    /**
     * Sizes and fills the video area. For non-videos it only hides the player and the cover.
     */
    public final void bindVideo(BaseViewHolder holder, final int position, final Dynamic dynamic) {
        if (dynamic.isVideo() == false) {
            holder.setVisibility(R.id.player_container, View.GONE);
            holder.setVisibility(R.id.view_video_cover, View.GONE);
            return;
        }
        holder.setVisibility(R.id.tv_audio_container, View.GONE);
        holder.setVisibility(R.id.rv_image, View.GONE);
        holder.setVisibility(R.id.player_container, View.VISIBLE);
        holder.setVisibility(R.id.view_video_cover, View.VISIBLE);
        // The portrait default of 166x243 dp applies when the preview URL yields no size.
        int playerWidth = DisplayHelper.dp2px(166);
        int playerHeight = DisplayHelper.dp2px(243);
        Size size = BaseUtil.getImageSizeByUrl(dynamic.getVideoPreviewUrl());
        if (size != null) {
            // For example, a size of 1280x720 is wider than tall and gives 262x174 dp, while
            // 720x720 gives 190x190 dp.
            if (size.getWidth() == size.getHeight()) {
                playerWidth = DisplayHelper.dp2px(190);
                playerHeight = DisplayHelper.dp2px(190);
            } else if (size.getWidth() > size.getHeight()) {
                playerWidth = DisplayHelper.dp2px(262);
                playerHeight = DisplayHelper.dp2px(174);
            } else {
                playerWidth = DisplayHelper.dp2px(166);
                playerHeight = DisplayHelper.dp2px(243);
            }
        }
        // The container, the prepare view, its thumbnail and the click cover all get the same
        // width and height.
        RelativeLayout player_container = holder.findView(R.id.player_container);
        ViewGroup.LayoutParams layoutParams = player_container.getLayoutParams();
        layoutParams.width = playerWidth;
        layoutParams.height = playerHeight;
        player_container.setLayoutParams(layoutParams);
        PrepareView prepareView = holder.findView(R.id.prepare_view);
        layoutParams = prepareView.getLayoutParams();
        layoutParams.width = playerWidth;
        layoutParams.height = playerHeight;
        prepareView.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams lp = prepareView.getThumbView().getLayoutParams();
        lp.width = playerWidth;
        lp.height = playerHeight;
        prepareView.getThumbView().setLayoutParams(lp);

        View videoCover = holder.findView(R.id.view_video_cover);
        layoutParams = videoCover.getLayoutParams();
        layoutParams.width = playerWidth;
        layoutParams.height = playerHeight;
        videoCover.setLayoutParams(layoutParams);

        // The preview image goes into the thumbnail, with the default icon as its placeholder.
        imageLoader.loadWithPlaceholder(
                dynamic.getVideoPreviewUrl(),
                prepareView.getThumbView(),
                R.mipmap.icon_home_default);
    }

}
