/*
 * Binds a list of user posts from DynamicDataSource into recycler rows. Each row shows author
 * details, text or a monologue block, a topic tag and a location, plus either a sized video
 * preview or an audio button and an image grid. One click listener per holder sends taps to the
 * data source or its view. Audio is downloaded first and then played on the UI thread through one
 * AudioPlayer shared by every row. The adapter remembers the holder and position of the last row
 * that started playing, so it can reset that row's animation and resume audio when that position
 * is attached again. Deleting asks for confirmation and finds the post again by id before removing
 * it.
 */
package app.mine.dynamic;

import app.adapter.BaseViewHolder;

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
import com.app.dialog.ConfirmDialog;
import com.app.dialog.DialogCallbackHelper;
import com.app.model.protocol.bean.Album;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.TopicSquare;
import com.app.model.protocol.bean.User;
import com.app.player.PrepareView;
import com.app.svga.SVGAImageView;
import com.app.util.BaseUtil;
import com.app.util.DisplayHelper;
import com.app.util.DownloadUtil;
import com.app.util.MLog;
import com.app.views.FrameAvatarView;
import com.cody.view.SpanTextView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.album.ImageGridAdapter;
import app.api.ApiFactory;
import app.audio.player.AudioPlayer;
import base.ImageLoader;
import app.listener.NormalClickListener;
import app.data.ResponseData;
import app.profile.ProfileDetailForm;
import videocall.DurationFormatter;
import app.upload.WeexCallback;

/**
 * 动态适配器
 */
public class DynamicAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    /**
     * Used for the image grid layout managers, the delete dialog and audio playback.
     */
    private Context context;
    /**
     * Supplies the posts by position and receives every user action (like, greet, open detail,
     * delete, preview).
     */
    private DynamicDataSource dataSource;

    private ImageLoader imageLoader;


    /**
     * Holder of the row whose audio started most recently. Only AudioPlayRunnable.run sets it, and
     * resetAudioPlayState reads it. Method parameters named holder shadow this field, so code here
     * reaches it as DynamicAdapter.this.holder.
     */
    private BaseViewHolder holder;//上一个处于播放状态的动态

    /**
     * Shared by every content text view. Taps on empty links are ignored, and any other link is
     * handed to the common API to open.
     */
    protected SpanTextView.Callback spanCallback = new SpanTextView.Callback() {

        @Override
        public void onLinkClick(View v, String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            ApiFactory.commonApi().openUrl(url);
        }
    };
    private AudioPlayer audioPlayer;//管理所有动态列表的音频播放
    /**
     * -1 means no row has started audio. Otherwise it holds the adapter position read when the
     * last playback started.
     */
    private int nowPlayPosition = -1;//记录当前处于播放状态的位置

    public DynamicAdapter(Context context, DynamicDataSource dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        this.imageLoader = new ImageLoader(-1);
        this.audioPlayer = new AudioPlayer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mine_dynamic_all_cyl;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        DynamicClickListener dynamicClickListener = new DynamicClickListener(holder);
        holder.setClickListenerNoAccess(R.id.rl_like, dynamicClickListener);
        holder.setClickListenerNoAccess(R.id.view_video_cover, dynamicClickListener);
        holder.setClickListenerNoAccess(R.id.svga_accost, dynamicClickListener);
        holder.setClickListenerNoAccess(R.id.iv_avatar, dynamicClickListener);
        holder.setClickListenerNoAccess(R.id.tv_audio_container, dynamicClickListener);
        holder.setClickListenerNoAccess(R.id.tv_delete, dynamicClickListener);
        holder.setClickListenerNoAccess(R.id.tv_watch, dynamicClickListener);
        holder.setClickListenerNoAccess(R.id.tv_topic_tag, dynamicClickListener);
        holder.itemView.setOnClickListener(dynamicClickListener);
    }

    @Override
    public int getItemCount() {
        // Read from the data source on every call, so the count follows the list without being
        // cached here.
        return dataSource.getDynamics().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        Dynamic item = dataSource.getDynamic(position);
        if (item == null || item.getUser() == null) {
            return;
        }
        final User user = item.getUser();

        AnsenTextView tvAge = (AnsenTextView) holder.findView(R.id.tv_age);
        // The age badge's selected state follows user.isMan().
        tvAge.setSelected(user.isMan(), true);

        FrameAvatarView ivAvatar = (FrameAvatarView) holder.findView(R.id.iv_avatar);
        ivAvatar.setAvatar(user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()), item.getUser().getAvatar_frame_url());
        holder.setText(R.id.tv_nickname, user.getNickname());
        holder.setText(R.id.tv_age, user.getAge());
        holder.setText(R.id.tv_watch, item.getComment_num());
        //时间
        holder.setText(R.id.tv_time, item.getShow_at_text());
        holder.setText(R.id.tv_like, item.getLike_num());

        //显示话题标签
        if (item.getTalk() != null && !TextUtils.isEmpty(item.getTalk().getName())) {
            holder.setVisibility(R.id.tv_topic_tag, View.VISIBLE);
            holder.setText(R.id.tv_topic_tag, item.getTalk().getName());
        } else {
            holder.setVisibility(R.id.tv_topic_tag, View.GONE);
        }

        //触发独白后
        if (item.isIs_monologue()) {
            //显示独白布局
            holder.setVisibility(R.id.rl_feed_monologue, View.VISIBLE);
            holder.setVisibility(R.id.tv_content, View.GONE);
            holder.setTextOrGone(R.id.tv_feed_monologue_time, Html.fromHtml(item.getMonologue_at_text()));
            if (!TextUtils.isEmpty(item.getContent())) {
                holder.setTextOrGone(R.id.tv_feed_monologue, item.getContent());
            } else {
                holder.setVisibility(R.id.tv_feed_monologue, View.GONE);
            }
        } else {
            //隐藏独白布局，显示文字
            holder.setVisibility(R.id.rl_feed_monologue, View.GONE);
            // An empty content string hides the view. The text is still set as HTML below, with
            // the shared link callback, so links open through the common API.
            holder.setVisibility(R.id.tv_content, !TextUtils.isEmpty(item.getContent()) ? View.VISIBLE : View.GONE);
            //内容
            SpanTextView tvContent = (SpanTextView) holder.findView(R.id.tv_content);
            tvContent.setCallback(spanCallback);
            tvContent.setHtmlText(item.getContent());
        }
        holder.setSelected(R.id.iv_like, item.isIs_like());

        //是否认证
        holder.setVisibility(R.id.iv_auth, item.getUser().getReal_person_status() == 1 ? View.VISIBLE : View.GONE);
        //是否显示定位
        holder.setTextOrGone(R.id.tv_location, item.getCity_name());
        // The separator between time and location shows only when both texts are non-empty.
        // Otherwise it is made invisible, which keeps its space in the layout.
        holder.setVisibleOrInvisible(R.id.v_time_line_location, !TextUtils.isEmpty(item.getCity_name()) && !TextUtils.isEmpty(item.getShow_at_text()));

        // Order matters. For a video post, bindVideo hides the audio button and the image grid,
        // and bindMedia then returns at once so they stay hidden. For other posts, bindVideo hides
        // the player and cover, and bindMedia decides on audio and images.
        bindVideo(holder, position, item);
        bindMedia(holder, position, item);


        // The adapter position is stored in itemType, and the holder itself is set as the row's
        // tag.
        holder.itemType = position;
        holder.itemView.setTag(holder);
    }

    private void bindMedia(BaseViewHolder holder, final int position, final Dynamic dynamic) {
        // Video posts are already laid out by bindVideo.
        if (dynamic.isVideo()) {
            return;
        }

        final User user = dynamic.getUser();
        // The audio button needs both a URL and a duration. The duration string is parsed with
        // Integer.parseInt, so a non-numeric value throws NumberFormatException during binding.
        if (TextUtils.isEmpty(dynamic.getAudio_url()) || TextUtils.isEmpty(dynamic.getDuration())) {
            holder.setVisibility(R.id.tv_audio_container, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_audio_container, View.VISIBLE);
            holder.setText(R.id.tv_audio, DurationFormatter.formatDuration(Integer.parseInt(dynamic.getDuration())));
        }

        String[] preview_urls = dynamic.getPreview_urls();

        // Only a null array hides the grid. An empty array keeps it visible with no cells.
        if (preview_urls == null) {
            holder.setVisibility(R.id.rv_image, View.GONE);
            return;
        }
        holder.setVisibility(R.id.rv_image, View.VISIBLE);

        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.rv_image);

        List<Album> albums = new ArrayList<>();
        for (String url : preview_urls) {
            albums.add(new Album(url));
        }
        int total = albums.size();


        // Six spans with every cell spanning two gives three images per grid row. For example,
        // five previews fill rows of three and two.
        int spanCount = 6;
        // A new layout manager and grid adapter are built on every bind of this row.
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, spanCount, RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 2;
            }
        });
        // Turning off nested scrolling lets the outer list handle scroll gestures over the grid.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);

        ImageGridAdapter gridAdapter = new ImageGridAdapter(albums);
        recyclerView.setAdapter(gridAdapter);
        gridAdapter.setItemClickListener(new ImageGridAdapter.ImageItemClickListener() {
            @Override
            public void onItemClick(int i) {

                // The full-size URLs are read again at click time from the position captured at
                // bind. A tapped index beyond them is ignored: with four previews but three file
                // URLs, tapping the fourth does nothing.
                String[] file_urls = dataSource.getDynamic(position).getFile_urls();
                if (file_urls == null || i > file_urls.length - 1) {
                    return;
                }
                // The post is marked as selected in the data source before the preview opens. The
                // form combines the post's id, like state and like count with the tapped index and
                // the full URL list.
                dataSource.selectDynamic(dynamic);
                ProfileDetailForm form = new ProfileDetailForm(user.getId(), dynamic.getId(), "from_dynamic", dynamic.isIs_like(), position, dynamic.getLike_num(), i, file_urls);
                form.setNickname(user.getNickname());
                dataSource.getView().showImagePreview(form);
            }
        });
    }

    private void bindVideo(BaseViewHolder holder, int position, Dynamic dynamic) {
        if (!dynamic.isVideo()) {
            holder.setVisibility(R.id.player_container, View.GONE);
            holder.setVisibility(R.id.view_video_cover, View.GONE);
            return;
        }
        holder.setVisibility(R.id.tv_audio_container, View.GONE);
        holder.setVisibility(R.id.rv_image, View.GONE);

        holder.setVisibility(R.id.player_container, View.VISIBLE);
        holder.setVisibility(R.id.view_video_cover, View.VISIBLE);
        // The portrait size of 166×243 dp is the default when no size can be read from the preview
        // URL. A square preview gets 190×190, and a wider one gets 262×174. For example, a
        // 1280×720 preview is wider than tall, so it gets 262×174 dp.
        int videoWidth = DisplayHelper.dp2px(166);
        int videoHeight = DisplayHelper.dp2px(243);
        Size imageSize = BaseUtil.getImageSizeByUrl(dynamic.getVideoPreviewUrl());
        if (imageSize != null) {
            if (imageSize.getWidth() == imageSize.getHeight()) {
                videoWidth = DisplayHelper.dp2px(190);
                videoHeight = DisplayHelper.dp2px(190);
            } else if (imageSize.getWidth() > imageSize.getHeight()) {
                videoWidth = DisplayHelper.dp2px(262);
                videoHeight = DisplayHelper.dp2px(174);
            } else {
                videoWidth = DisplayHelper.dp2px(166);
                videoHeight = DisplayHelper.dp2px(243);
            }
        }
        //更新播放器外部视图的大小
        RelativeLayout playerContainer = (RelativeLayout) holder.findView(R.id.player_container);
        ViewGroup.LayoutParams containerLayoutParams = playerContainer.getLayoutParams();
        containerLayoutParams.width = videoWidth;
        containerLayoutParams.height = videoHeight;
        playerContainer.setLayoutParams(containerLayoutParams);
        //更新播放器大小
        PrepareView playView = (PrepareView) holder.findView(R.id.prepare_view);
        ViewGroup.LayoutParams layoutParams = playView.getLayoutParams();
        layoutParams.width = videoWidth;
        layoutParams.height = videoHeight;
        playView.setLayoutParams(layoutParams);
        //更新播放器封面大小
        ViewGroup.LayoutParams params = playView.getThumbView().getLayoutParams();
        params.width = videoWidth;
        params.height = videoHeight;
        playView.getThumbView().setLayoutParams(params);

        //更新覆盖的封面大小
        View viewCover = holder.findView(R.id.view_video_cover);
        ViewGroup.LayoutParams coverLayoutParams = viewCover.getLayoutParams();
        coverLayoutParams.width = videoWidth;
        coverLayoutParams.height = videoHeight;
        viewCover.setLayoutParams(coverLayoutParams);

        //加载当前播放器的预览图
        imageLoader.load(dynamic.getVideoPreviewUrl(), playView.getThumbView(), R.mipmap.icon_home_default);
    }

    /**
     * Sends each tapped view to one action for the post at the holder's current adapter position.
     * A null post at that position stops here.
     */
    class DynamicClickListener extends NormalClickListener {


        private BaseViewHolder holder;

        public DynamicClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onNormalClick(View v) {
            int viewId = v.getId();
            int position = holder.getAdapterPosition();
            Dynamic item = dataSource.getDynamic(position);
            if (item == null) {
                return;
            }
            User user = item.getUser();
            // Likes, greetings and detail openings pass the position to the data source. Video,
            // user and topic openings go through its view.
            if (viewId == R.id.rl_like) {//喜欢
                dataSource.likeDynamic(position);
            } else if (viewId == R.id.view_video_cover) {//视频封面
                dataSource.getView().playVideo(item.getVideoForm());
            } else if (viewId == R.id.svga_accost) {//打招呼
                dataSource.accost(position);
            } else if (viewId == R.id.iv_avatar) {//用户头像

                if (user == null) {
                    return;
                }
                dataSource.getView().openUserDetail(user.getId());
            } else if (viewId == R.id.tv_audio_container) {//音频
                downloadAndPlayAudio(item.getAudio_url(), audioPlayer, holder);
            } else if (viewId == R.id.tv_delete) {//删除
                requestDelete(position);
            } else if (viewId == R.id.tv_watch) {
                // The comment count opens the detail page with true. A tap anywhere else on the
                // row opens it with false.
                dataSource.openDetail(position, true);
            } else if (viewId == R.id.tv_topic_tag) {//点击动态标签
                dataSource.getView().openTopic(item.getTalk());
            } else {//点击条目
                dataSource.openDetail(position, false);
            }
        }
    }

    /**
     * Receives the download result for one row. It keeps that row's holder and the player that
     * should play the file.
     */
    class AudioDownloadCallback implements WeexCallback {
        private final BaseViewHolder holder;
        private final AudioPlayer player;

        public AudioDownloadCallback(BaseViewHolder holder, AudioPlayer player) {
            this.holder = holder;
            this.player = player;
        }

        @Override
        public void weexCallback(final String url, ResponseData responseData) {

            // An empty path does nothing. Otherwise playback is posted to the animation view, so
            // it runs on the UI thread rather than in the download callback.
            if (!TextUtils.isEmpty(url)) {
                final SVGAImageView svgImage = (SVGAImageView) holder.findView(R.id.svga_audio_play);
                final AnsenImageView shapeImage = (AnsenImageView) holder.findView(R.id.iv_audio);
                svgImage.post(new AudioPlayRunnable(this, url, svgImage, shapeImage));
            }
        }

        class AudioPlayRunnable implements Runnable {

            private final AudioDownloadCallback callback;
            private final String url;
            private final SVGAImageView svgaImage;
            private final AnsenImageView shapeImage;

            public AudioPlayRunnable(AudioDownloadCallback audioDownloadCallback, String url, SVGAImageView svgImage, AnsenImageView shapeImage) {
                this.callback = audioDownloadCallback;
                this.url = url;
                this.svgaImage = svgImage;
                this.shapeImage = shapeImage;
            }

            @Override
            public void run() {
                resetAudioPlayState();
                DynamicAdapter.this.holder = callback.holder;
                nowPlayPosition = callback.holder.getAdapterPosition();
                MLog.d("zyc", "playAudioAndSvga:nowPlayPosition-->" + nowPlayPosition);
                callback.player.playWithSvgAndImage(context, "file://" + url, svgaImage, shapeImage, "dynamic_audio_play.svga");
            }
        }
    }

    //重置音频播放状态
    public void resetAudioPlayState() {
        if (holder != null) {
            SVGAImageView svgaImage = (SVGAImageView) holder.findView(R.id.svga_audio_play);
            ImageView shapeImage = (ImageView) holder.findView(R.id.iv_audio);
            if (svgaImage != null) {
                svgaImage.stopAnimation(true);
                svgaImage.setImageResource(R.mipmap.audio_play_placeholder);
            }
            if (shapeImage != null) {
                shapeImage.setSelected(false);
            }
        }
    }

    //下载音频后播放
    private void downloadAndPlayAudio(String url, AudioPlayer audioPlayer, BaseViewHolder holder) {
        // Every tap starts a new download. Playback begins only when the callback receives a path.
        DownloadUtil.load(url, new AudioDownloadCallback(holder, audioPlayer));
    }

    /**
     * The item is captured when the dialog opens; its position is looked up again on confirm and
     * nothing happens if it is gone.
     */
    private void requestDelete(final int position) {
        // On confirm, the loop compares ids with TextUtils.equals and deletes using the index it
        // finds. For example, if the post was at 3 and a post above it was removed meanwhile, it
        // is found at 2, and 2 is passed to deleteDynamic.
        final Dynamic chosen = dataSource.getDynamic(position);

        ConfirmDialog confirmDialog = new ConfirmDialog(context,
                "确定删除此条动态吗？", "delete_dynamic", new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(String action, String message) {
                if (chosen == null) {
                    return;
                }
                for (int i = 0; i < getItemCount(); i++) {
                    if (TextUtils.equals(dataSource.getDynamic(i).getId(), chosen.getId())) {
                        dataSource.deleteDynamic(chosen.getId(), i);
                        return;
                    }
                }
            }

            @Override
            public void onClose(String message) {

            }

            @Override
            public void onCancel(String content) {
                // Cancelling is handed to the shared dialog helper, and closing does nothing.
                DialogCallbackHelper.onCancel(this, content);
            }
        });
        confirmDialog.show();
    }


    //停止所有动态列表的音频播放
    public void stopAudio() {
        // Stops every playback on the shared player, but leaves the recorded holder and position
        // unchanged.
        if (audioPlayer != null) {
            audioPlayer.stopAll();
        }
    }

    public boolean isAudioPlaying() {
        // False when there is no player or when it reports that it is not playing.
        return audioPlayer != null && audioPlayer.isPlaying();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        //如果当前播放的位置和回收位置一致，则继续播放音频
        if (position == nowPlayPosition) {
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.stopAll();
                audioPlayer.resumeAudio();
            }
        }
        MLog.d("zyc", "onViewAttachedToWindow:adapterPosition-->" + position);
    }

    /**
     * Calls release on the shared player, not a pause method.
     */
    public void pauseAudio() {
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

}
