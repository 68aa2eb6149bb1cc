/*
 * Shows a list of feed posts taken from DynamicFeedPresenter. Each row shows the author, the text
 * or monologue, a topic tag, and either a video cover sized to the preview's shape or an audio
 * clip with an image grid. One ItemClickListener is made for each view holder. It reads the
 * position that bindItem stores in holder.itemType and, based on the clicked view id, calls the
 * presenter or its router. Audio is downloaded first, then played on the UI thread. The fields
 * holder and playingPosition record the playing row so resetAudioViews and onViewAttachedToWindow
 * can find it again. Clicks depend on bindItem having run for that holder.
 */
package app.feed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.dynamic.R;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenTextView;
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
import com.cody.view.SpanTextView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.album.ImageGridAdapter;
import app.api.ApiFactory;
import app.audio.player.AudioPlayer;
import app.upload.WeexCallback;
import app.listener.NormalClickListener;
import app.data.ResponseData;
import videocall.DurationFormatter;
import base.ImageLoader;
import app.profile.ProfileDetailForm;
import videocall.VideoCallManager;

public class DynamicFeedAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    /**
     * Context used for the image grid's layout manager and for audio playback.
     */
    public Context context;
    /**
     * Supplies the posts, the current user and the router, and handles likes, accosts, menus and
     * detail screens.
     */
    public DynamicFeedPresenter dataSource;
    public ImageLoader imageLoader;

    /**
     * Row whose audio was last started, set inside loadAudio; resetAudioViews uses it to clear
     * that row's play animation before another clip starts.
     */
    public BaseViewHolder holder;
    /**
     * Player shared by every row, so only one clip is handled at a time.
     */
    public AudioPlayer audioPlayer;
    /**
     * Adapter position of the row that last started audio; it stays -1 until the first download
     * finishes.
     */
    public int playingPosition = -1;

    public DynamicFeedAdapter(Context context, DynamicFeedPresenter dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        imageLoader = new ImageLoader(-1);
        audioPlayer = new AudioPlayer();
    }

    /**
     * Click handler tied to one view holder; it looks up the post only when a click happens, so a
     * recycled holder acts on whatever post it now shows.
     */
    public class ItemClickListener extends NormalClickListener {
        public BaseViewHolder holder;

        public ItemClickListener(BaseViewHolder viewHolder) {
            this.holder = viewHolder;
        }

        @Override
        public void onNormalClick(View v) {
            int id = v.getId();
            // itemType holds the adapter position written by bindItem, not a view type.
            int itemType = holder.itemType;
            Dynamic dynamic = dataSource.getDynamic(itemType);
            // A missing post or a post without an author ignores every click on the row.
            if (dynamic == null) return;
            User userBean = dynamic.getUser();
            if (userBean == null) return;
            MLog.d("dev", "viewHolder.getAdapterPosition(): " + itemType);
            if (id == R.id.rl_like) {
                dataSource.likeDynamic(itemType);
            } else if (id == R.id.view_video_cover) {
                dataSource.getRouter().openVideo(dynamic.getVideoForm());
            } else if (id == R.id.rl_accost) {
                dataSource.accost(itemType);
            } else if (id == R.id.iv_avatar) {
                //动态跳转路由
                if (TextUtils.isEmpty(dynamic.getClick_url())) return;
                dataSource.getRouter().openUrl(dynamic.getClick_url());
            } else if (id == R.id.iv_dynamic_more) {
                dataSource.showMoreMenu(v, itemType);
            } else if (id == R.id.tv_audio_container) {
                // When tryStartCall returns true, the clip is not downloaded or played.
                if (VideoCallManager.getInstance().tryStartCall()) return;
                loadAudio(dynamic.getAudio_url(), audioPlayer, holder);
            } else if (id == R.id.tv_watch) {
                // The comment counter passes true to openDetail, while the catch-all branch below
                // passes false.
                dataSource.openDetail(itemType, true);
            } else if (id == R.id.tv_topic_tag) {
                dataSource.getRouter().openTopic(dynamic.getTalk());
            } else {
                // Reached by taps on tv_content and on the row itself, both registered in
                // onViewHolderCreated.
                dataSource.openDetail(itemType, false);
            }
        }
    }

    /**
     * Handles links inside the HTML content; empty URLs are ignored and others go to the common
     * API's openUrl.
     */
    public SpanTextView.Callback textCallback = new SpanTextView.Callback() {
        @Override
        public void onLinkClick(View view, String url) {
            if (TextUtils.isEmpty(url))
                return;
            ApiFactory.commonApi().openUrl(url);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.item_dynamic_all_cyl;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder) {
        super.onViewHolderCreated(viewHolder);
        ItemClickListener clickListener = new ItemClickListener(viewHolder);
        viewHolder.setClickListenerNoAccess(R.id.rl_like, clickListener);
        viewHolder.setClickListenerNoAccess(R.id.view_video_cover, clickListener);
        viewHolder.setClickListenerNoAccess(R.id.rl_accost, clickListener);
        viewHolder.setClickListenerNoAccess(R.id.iv_avatar, clickListener);
        viewHolder.setClickListenerNoAccess(R.id.tv_audio_container, clickListener);
        viewHolder.setClickListenerNoAccess(R.id.iv_dynamic_more, clickListener);
        viewHolder.setClickListenerNoAccess(R.id.tv_watch, clickListener);
        viewHolder.setClickListenerNoAccess(R.id.tv_content, clickListener);
        viewHolder.setClickListenerNoAccess(R.id.tv_topic_tag, clickListener);
        viewHolder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // The count comes from the presenter's list on each call, so the presenter must notify the
        // adapter when that list changes.
        return dataSource.getDynamics().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        Dynamic dynamic = dataSource.getDynamic(position);
        if (dynamic == null) return;
        User userBean = dataSource.getDynamic(position).getUser();
        if (userBean == null) return;
        AnsenTextView tvAge = (AnsenTextView) holder.findView(R.id.tv_age);
        tvAge.setText(dynamic.getUser().getAge());
        tvAge.setSelected(dynamic.getUser().isMan(), true);
        FrameAvatarView ivAvatar = (FrameAvatarView) holder.findView(R.id.iv_avatar);
        ivAvatar.loadAvatar(dynamic.getUser().getAvatar_url(), BaseUtil.getDefaultAvatar(dynamic.getUser().getSex()), dynamic.getUser().getAvatar_frame_url());
        holder.setText(R.id.tv_nickname, dynamic.getUser().getNickname());
        holder.setText(R.id.tv_watch, dynamic.getComment_num());
        holder.setText(R.id.tv_time, dynamic.getShow_at_text());
        holder.setText(R.id.tv_like, dynamic.getLike_num());
        holder.setSelected(R.id.iv_like, dynamic.isIs_like());
        // The verified badge shows only when real_person_status equals 1.
        holder.setVisibility(R.id.iv_auth, dynamic.getUser().getReal_person_status() == 1 ? View.VISIBLE : View.GONE);
        holder.setTextOrGone(R.id.tv_location, dynamic.getCity_name());
        holder.setSelected(R.id.iv_svga_container, dynamic.isIs_ringed());
        //是否开播
        ImageView ivLive = (ImageView) holder.findView(R.id.iv_live);
        holder.setVisibleOrInvisible(R.id.iv_live, userBean.isLiving());
        // A live author gets the live icon loaded from resources; otherwise the icon is hidden.
        if (userBean.isLiving()) {
            if (ivLive != null) {
                imageLoader.loadResource(R.mipmap.icon_live_wp, ivLive);
            }
        } else {
            ivLive.setVisibility(View.GONE);
        }
        //时间和定位之间的"·"
        holder.setVisibleOrInvisible(R.id.v_time_line_location, !(TextUtils.isEmpty(dynamic.getCity_name()) || TextUtils.isEmpty(dynamic.getShow_at_text())));
        //话题
        if (dynamic.getTalk() == null || TextUtils.isEmpty(dynamic.getTalk().getName())) {
            holder.setVisibility(R.id.tv_topic_tag, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_topic_tag, View.VISIBLE);
            holder.setText(R.id.tv_topic_tag, dynamic.getTalk().getName());
        }
        //内容
        if (dynamic.isIs_monologue()) {
            holder.setVisibility(R.id.rl_feed_monologue, View.VISIBLE);
            holder.setVisibility(R.id.tv_content, View.GONE);
            holder.setTextOrGone(R.id.tv_feed_monologue_time, Html.fromHtml(dynamic.getMonologue_at_text()));
            // When the content is empty, tv_feed_monologue is hidden.
            if (!TextUtils.isEmpty(dynamic.getContent())) {
                holder.setTextOrGone(R.id.tv_feed_monologue, dynamic.getContent());
            } else {
                holder.setVisibility(R.id.tv_feed_monologue, View.GONE);
            }
        } else {
            holder.setVisibility(R.id.rl_feed_monologue, View.GONE);
            // Plain content is shown only when non-empty, rendered as HTML with link taps sent to
            // textCallback.
            holder.setVisibility(R.id.tv_content, !TextUtils.isEmpty(dynamic.getContent()) ? View.VISIBLE : View.GONE);
            //内容
            SpanTextView textView = (SpanTextView) holder.findView(R.id.tv_content);
            textView.setCallback(textCallback);
            textView.setHtmlText(dynamic.getContent());
        }
        // The noble icon is loaded only when its URL is non-empty.
        if (TextUtils.isEmpty(userBean.getNoble_icon_url())) {
            holder.setVisibility(R.id.iv_noble, View.GONE);
        } else {
            holder.setVisibility(R.id.iv_noble, View.VISIBLE);
            holder.loadImage(R.id.iv_noble, userBean.getNoble_icon_url());
        }
        // Official posts hide age, new-user mark, accost button and more menu, and show a tag
        // image from official_tag_url or a bundled default.
        if (dynamic.isIs_official()) {
            holder.setVisibility(R.id.tv_age, View.GONE);
            holder.setVisibleOrGone(R.id.iv_new_user, false);
            holder.setVisibility(R.id.iv_official, View.VISIBLE);
            holder.setVisibility(R.id.rl_accost, View.GONE);
            holder.setVisibility(R.id.iv_dynamic_more, View.GONE);
            if (!TextUtils.isEmpty(dynamic.getOfficial_tag_url())) {
                imageLoader.load(dynamic.getOfficial_tag_url(), holder.getImageView(R.id.iv_official));
            } else {
                holder.setImageResource(R.id.iv_official, R.mipmap.icon_dynamic_official);
            }
        } else {
            // The accost button is hidden when the author's id equals the current user's id, so
            // users cannot accost their own posts.
            holder.setVisibility(R.id.rl_accost, dynamic.getUser().getId() == dataSource.getCurrentUser().getId() ? View.GONE : View.VISIBLE);
            holder.setVisibility(R.id.iv_dynamic_more, View.VISIBLE);
            holder.setVisibility(R.id.tv_age, View.VISIBLE);
            holder.setVisibleOrGone(R.id.iv_new_user, dynamic.getUser().isIs_new_user());
            holder.setVisibility(R.id.iv_official, View.GONE);
        }
        // Stores the position for ItemClickListener and tags the row view with its holder.
        holder.itemType = position;
        holder.itemView.setTag(holder);

        // bindVideo hides the audio and image views for video posts, and bindImages returns at
        // once for them, so exactly one media layout is set up.
        bindVideo(holder, position, dynamic);
        bindImages(holder, position, dynamic);
    }

    /**
     * Shows the video player and cover only for video posts and sizes them from the preview
     * image's shape; non-video posts have both hidden.
     */
    public final void bindVideo(BaseViewHolder viewHolder, int position, Dynamic dynamic) {
        if (!dynamic.isVideo()) {
            viewHolder.setVisibility(R.id.player_container, View.GONE);
            viewHolder.setVisibility(R.id.view_video_cover, View.GONE);
            return;
        }
        viewHolder.setVisibility(R.id.tv_audio_container, View.GONE);
        viewHolder.setVisibility(R.id.rv_image, View.GONE);
        viewHolder.setVisibility(R.id.player_container, View.VISIBLE);
        viewHolder.setVisibility(R.id.view_video_cover, View.VISIBLE);
        //播放器容器,封面要等宽高,各种计算
        int width = DisplayHelper.dp2px(166);
        int height = DisplayHelper.dp2px(243);
        Size imageSize = BaseUtil.getImageSizeByUrl(dynamic.getVideoPreviewUrl());
        if (imageSize != null) {
            // Square previews get 190x190 dp; a 1080x720 preview is wider than tall and gets
            // 262x174 dp; a 720x1080 one gets 166x243 dp.
            if (imageSize.getWidth() == imageSize.getHeight()) {
                //正方形
                width = DisplayHelper.dp2px(190);
                height = DisplayHelper.dp2px(190);
            } else if (imageSize.getWidth() > imageSize.getHeight()) {
                //横图
                width = DisplayHelper.dp2px(262);
                height = DisplayHelper.dp2px(174);
            } else {
                //竖图
                width = DisplayHelper.dp2px(166);
                height = DisplayHelper.dp2px(243);
            }
        }
        // The container, player, thumbnail and overlay all get the same width and height so they
        // line up exactly.
        RelativeLayout containerView = (RelativeLayout) viewHolder.findView(R.id.player_container);
        ViewGroup.LayoutParams containerViewLayoutParams = containerView.getLayoutParams();
        containerViewLayoutParams.width = width;
        containerViewLayoutParams.height = height;
        containerView.setLayoutParams(containerViewLayoutParams);
        //播放器
        PrepareView prepareView = (PrepareView) viewHolder.findView(R.id.prepare_view);
        ViewGroup.LayoutParams prepareViewLayoutParams = prepareView.getLayoutParams();
        prepareViewLayoutParams.width = width;
        prepareViewLayoutParams.height = height;
        prepareView.setLayoutParams(prepareViewLayoutParams);
        //播放器封面
        ViewGroup.LayoutParams layoutParams = prepareView.getThumbView().getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        prepareView.getThumbView().setLayoutParams(layoutParams);
        //视频封面遮罩
        View threeCover = viewHolder.findView(R.id.view_video_cover);
        ViewGroup.LayoutParams layoutParams3 = threeCover.getLayoutParams();
        layoutParams3.width = width;
        layoutParams3.height = height;
        threeCover.setLayoutParams(layoutParams3);
        // Loads the preview into the player's thumbnail, showing the default image until it
        // arrives.
        imageLoader.loadWithPlaceholder(dynamic.getVideoPreviewUrl(), prepareView.getThumbView(), R.mipmap.icon_home_default);
    }


    /**
     * Sets up the audio clip and the image grid for non-video posts; itemType is the row's adapter
     * position.
     */
    public final void bindImages(BaseViewHolder viewHolder, int itemType, Dynamic dynamic) {
        if (dynamic.isVideo()) return;
        User user = dynamic.getUser();
        // The audio row needs both a URL and a duration; the duration string is parsed as a whole
        // number and passed to DurationFormatter.
        if (TextUtils.isEmpty(dynamic.getAudio_url()) || TextUtils.isEmpty(dynamic.getDuration())) {
            viewHolder.setVisibility(R.id.tv_audio_container, View.GONE);
        } else {
            viewHolder.setVisibility(R.id.tv_audio_container, View.VISIBLE);
            viewHolder.setText(R.id.tv_audio, DurationFormatter.format(Integer.parseInt(dynamic.getDuration())));
        }
        //图片
        String[] thumbUrls = dynamic.getPreview_urls();
        // A null preview list hides the grid and ends setup.
        if (thumbUrls == null) {
            viewHolder.setVisibility(R.id.rv_image, View.GONE);
            return;
        }
        viewHolder.setVisibility(R.id.rv_image, View.VISIBLE);
        RecyclerView rvImage = (RecyclerView) viewHolder.findView(R.id.rv_image);
        // Each preview URL becomes one Album for the grid adapter, in the same order.
        List<Album> albumList = new ArrayList<>();
        for (String thumbUrl : thumbUrls) {
            Album album = new Album(thumbUrl);
            albumList.add(album);
        }
        int imgSize = albumList.size();
        // Six spans with every cell taking two give three images per row; five images, for
        // example, fill a row of three and a row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6, RecyclerView.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });
        // Nested scrolling is off so the grid scrolls with the outer list rather than on its own.
        rvImage.setNestedScrollingEnabled(false);
        rvImage.setLayoutManager(gridLayoutManager);
        // A new grid adapter is made on every bind, so the grid always reflects the post being
        // bound.
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(albumList);
        rvImage.setAdapter(imageGridAdapter);
        imageGridAdapter.setOnItemClickListener(position -> {
            // Full-size URLs are read again from the presenter at click time; a tapped index past
            // the end of file_urls, such as index 3 with three files, does nothing.
            String[] fileUrls = dataSource.getDynamic(itemType).getFile_urls();
            if (fileUrls == null || position > fileUrls.length - 1) {
                return;
            }
            // Official posts open a plain image preview; others record the selected post and open
            // the profile detail screen at the tapped image.
            if (dynamic.isIs_official()) {
                previewImages(position, fileUrls);
            } else {
                dataSource.setSelectedDynamic(dynamic);
                ProfileDetailForm form = new ProfileDetailForm(user.getId(), dynamic.getId(),
                        "from_dynamic", dynamic.isIs_like(), itemType,
                        dynamic.getLike_num(), position, fileUrls);
                form.setNickname(user.getNickname());
                dataSource.getRouter().openProfileDetail(form);
            }
        });
    }

    /**
     * Wraps each URL as a JPEG LocalMedia in the given order and opens the picture preview at the
     * given index.
     */
    public final void previewImages(int position, String[] files) {
        List<LocalMedia> imageList = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setMimeType("image/jpeg");
            localMedia.setPath(files[i]);
            imageList.add(localMedia);
        }
        PictureSelectUtil.preview(position, imageList);
    }

    /**
     * Downloads the clip and, on success, plays the local file in this row; an empty result plays
     * nothing.
     */
    public final void loadAudio(@NonNull String path, @NonNull AudioPlayer audioPlayer, @NonNull BaseViewHolder viewHolder) {
        DownloadUtil.load(path, new WeexCallback() {
            @Override
            public void weexCallback(String data, ResponseData response) {
                if (!TextUtils.isEmpty(data)) {
                    SVGAImageView svgaImageView = (SVGAImageView) viewHolder.findView(R.id.svga_audio_play);
                    AnsenImageView imageView = (AnsenImageView) viewHolder.findView(R.id.iv_audio);
                    // Posting to the view runs the UI work on the main thread. The previous row is
                    // reset before holder and playingPosition are replaced, so its animation
                    // stops.
                    svgaImageView.post(() -> {
                        resetAudioViews();
                        DynamicFeedAdapter.this.holder = viewHolder;
                        playingPosition = viewHolder.getAdapterPosition();
                        // The download returns a local path, so the file scheme is prefixed before
                        // it is passed to the player with the play animation asset.
                        audioPlayer.playWithSvgAndImage(context, "file://" + data, svgaImageView, imageView, "dynamic_audio_play.svga");
                    });
                }
            }
        });
    }

    /**
     * Returns the last playing row to its idle look: the animation stops, the placeholder is shown
     * and the audio icon is deselected; with no such row it does nothing.
     */
    public void resetAudioViews() {
        if (holder != null) {
            SVGAImageView svgaImageView = (SVGAImageView) holder.findView(R.id.svga_audio_play);
            AnsenImageView imageView = (AnsenImageView) holder.findView(R.id.iv_audio);
            if (svgaImageView != null) {
                svgaImageView.stopAnimation(true);
                svgaImageView.setImageResource(R.mipmap.audio_play_placeholder);
            }
            if (imageView != null) {
                imageView.setSelected(false);
            }
        }
    }

    /**
     * False when there is no player or it is not playing.
     */
    public boolean isAudioPlaying() {
        return audioPlayer != null && audioPlayer.isPlaying();
    }

    /**
     * Stops every sound in the shared player; the row views are not reset here.
     */
    public void releaseAudio() {
        if (audioPlayer != null) {
            audioPlayer.stopAll();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        //滑动后重新刷新voice状态
        if (holder.getAdapterPosition() == playingPosition) {
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.stopAll();
                audioPlayer.resumeAudio();
            }
        }
    }

    /**
     * Stops all sound through the shared player when it exists.
     */
    public void pauseAudio() {
        if (audioPlayer != null) {
            audioPlayer.stopAll();
        }
    }
}
