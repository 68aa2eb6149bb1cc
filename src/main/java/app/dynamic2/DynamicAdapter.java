/*
 * Binds feed posts (Dynamic items held by DynamicPresenter) into RecyclerView rows. Each row gets
 * an author header, either monologue or rich text, a topic tag, an official badge, and then either
 * a sized video frame or an audio chip with an image grid. Clicks are routed per holder through
 * ItemClickListener to the presenter or its data model. Audio playback runs click, then
 * DownloadUtil, then AudioDownloadCallback, then AudioPlayRunnable. The runnable writes
 * currentHolder and playingPosition back through the static setters, and stopAudio and
 * onViewAttachedToWindow read them later.
 */
package app.dynamic2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.dynamic.R;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenTextView;
import com.app.dialog.ConfirmDialog;
import com.app.model.protocol.bean.Album;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.User;
import com.app.player.PrepareView;
import com.app.svga.SVGAImageView;
import com.app.util.BaseUtil;
import com.app.util.DisplayHelper;
import com.app.util.DownloadUtil;
import com.app.util.PictureSelectUtil;
import com.app.views.FrameAvatarView;
import com.cody.view.SpanTextView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.api.ApiFactory;
import app.audio.player.AudioPlayer;
import videocall.DurationFormatter;
import app.album.ImageGridAdapter;
import base.ImageLoader;
import app.listener.NormalClickListener;
import app.profile.ProfileDetailForm;
import videocall.VideoCallManager;

public class DynamicAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    /**
     * Source of every row: getItemCount returns the size of its getDynamics() list, and binding
     * and clicks look items up by position.
     */
    public DynamicPresenter dataProvider;
    public ImageLoader imageLoader;
    /**
     * One callback instance is shared by all rows; links with an empty URL are ignored, others are
     * opened through the common API.
     */
    public SpanTextView.Callback spanCallback = new SpanTextView.Callback() {
        @Override
        public void onLinkClick(View v, String url) {
            if (TextUtils.isEmpty(url)) return;
            ApiFactory.commonApi().openUrl(url);
        }
    };

    /**
     * context must be set here before any bind, since bindMedia builds its grid layout manager
     * from it; one AudioPlayer is created and shared by every row.
     */
    public DynamicAdapter(Context context, DynamicPresenter dataProvider) {
        this.context = context;
        this.dataProvider = dataProvider;
        imageLoader = new ImageLoader(-1);
        audioPlayer = new AudioPlayer();
    }

    /**
     * Static setters used by AudioPlayRunnable; each stores the value on the given adapter and
     * returns it unchanged.
     */
    public static BaseViewHolder setCurrentHolder(DynamicAdapter adapter, BaseViewHolder holder) {
        adapter.currentHolder = holder;
        return holder;
    }

    public static int setPlayingPosition(DynamicAdapter adapter, int position) {
        adapter.playingPosition = position;
        return position;
    }

    public static Context getContext(DynamicAdapter adapter) {
        return adapter.context;
    }


    /**
     * Reads the presenter's no-argument getDynamic(), not a position-based item, and returns true
     * so the long press is consumed.
     */
    public View.OnLongClickListener contentLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            dataProvider.showMessage(dataProvider.getDynamic().getContent());
            return true;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.item_dynamic_all_cyl;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // Rows whose dynamic or author is null return before any view is touched.
        Dynamic dynamic = dataProvider.getDynamic(position);
        if (dynamic == null) return;
        User user = dataProvider.getDynamic(position).getUser();
        if (user == null) return;

        // Delete is shown only when the post author's id equals the presenter's getUser2() id.
        holder.setVisibility(R.id.tv_delete, dynamic.getUser().getId() == dataProvider.getUser2().getId() ? View.VISIBLE : View.GONE);
        ((FrameAvatarView) holder.findView(R.id.iv_avatar)).loadAvatar(dynamic.getUser().getAvatar_url(),
                        BaseUtil.getDefaultAvatar(dynamic.getUser().getSex()),
                dynamic.getUser().getAvatar_frame_url());
        holder.setText(R.id.tv_nickname, dynamic.getUser().getNickname());
        AnsenTextView tvAges = (AnsenTextView) holder.findView(R.id.tv_age);
        tvAges.setSelected(dynamic.getUser().isMan(), true);
        holder.setTextOrGone(R.id.tv_age, dynamic.getUser().getAge());
        holder.setText(R.id.tv_watch, dynamic.getComment_num() + "");
        holder.setText(R.id.tv_time, dynamic.getShow_at_text());
        holder.setText(R.id.tv_like, dynamic.getLike_num());
        //新用户
        holder.setVisibleOrGone(R.id.iv_new_user, dynamic.getUser().isIs_new_user());
        holder.setSelected(R.id.iv_like, dynamic.isIs_like());
        //认证状态
        holder.setVisibility(R.id.iv_auth, (dynamic.getUser().getReal_person_status()) == 1 ? View.VISIBLE : View.GONE);
        //文字
        holder.setTextOrGone(R.id.tv_location, dynamic.getCity_name());
        //打招呼
        holder.setSelected(R.id.iv_svga_container, dynamic.isIs_ringed());
        // The separator between city and time needs both texts non-empty; INVISIBLE keeps its
        // space in the layout, while GONE is not used here.
        holder.setVisibleOrInvisible(R.id.v_time_line_location,
                !TextUtils.isEmpty(dynamic.getCity_name()) && !TextUtils.isEmpty(dynamic.getShow_at_text()));

        //自定义独白
        if (dynamic.isIs_monologue()) {
            holder.setVisibility(R.id.rl_feed_monologue, View.VISIBLE);
            holder.setVisibility(R.id.tv_content, View.GONE);
            holder.setTextOrGone(R.id.tv_feed_monologue_time, Html.fromHtml(dynamic.getMonologue_at_text()));
            if (!TextUtils.isEmpty(dynamic.getContent()))
                holder.setTextOrGone(R.id.tv_feed_monologue, dynamic.getContent());
            else
                holder.setTextOrGone(R.id.tv_feed_monologue, "");
        } else {
            holder.setVisibility(R.id.rl_feed_monologue, View.GONE);
            // The callback is set again on every bind because holders are recycled across posts.
            holder.setVisibility(R.id.tv_content, TextUtils.isEmpty(dynamic.getContent()) ? View.GONE : View.VISIBLE);
            SpanTextView spanTextView = (SpanTextView) holder.findView(R.id.tv_content);
            spanTextView.setCallback(spanCallback);
            spanTextView.setHtmlText(dynamic.getContent());
        }

        //话题标签
        if (dynamic.getTalk() != null && !TextUtils.isEmpty(dynamic.getTalk().getName())) {
            holder.setVisibility(R.id.tv_topic_tag, View.VISIBLE);
            holder.setText(R.id.tv_topic_tag, dynamic.getTalk().getName());
        } else {
            holder.setVisibility(R.id.tv_topic_tag, View.GONE);
        }
        if (TextUtils.isEmpty(user.getNoble_icon_url())) {
            holder.setVisibility(R.id.iv_noble, View.GONE);
        } else {
            holder.setVisibility(R.id.iv_noble, View.VISIBLE);
            holder.loadImage(R.id.iv_noble, user.getNoble_icon_url());
        }
        // This block runs after the generic fields above, so for official posts it overrides the
        // age and new-user visibility set earlier and also hides the greeting button; the badge
        // comes from the tag URL or falls back to a bundled icon.
        if (dynamic.isIs_official()) {
            holder.setVisibility(R.id.tv_age, View.GONE);
            holder.setVisibleOrGone(R.id.iv_new_user, false);
            holder.setVisibility(R.id.iv_official, View.VISIBLE);
            holder.setVisibility(R.id.rl_accost, View.GONE);
            if (!TextUtils.isEmpty(dynamic.getOfficial_tag_url())) {
                imageLoader.load(dynamic.getOfficial_tag_url(), holder.getImageView(R.id.iv_official));
            } else {
                holder.setImageResource(R.id.iv_official, R.mipmap.icon_dynamic_official);
            }
        } else {
            // Non-official rows restore what a recycled official row may have hidden; the greeting
            // button is hidden on the viewer's own posts.
            holder.setVisibility(R.id.rl_accost, dynamic.getUser().getId() == dataProvider.getUser2().getId() ? View.GONE : View.VISIBLE);
            holder.setVisibility(R.id.tv_age, View.VISIBLE);
            holder.setVisibleOrGone(R.id.iv_new_user, dynamic.getUser().isIs_new_user());
            holder.setVisibility(R.id.iv_official, View.GONE);
        }

        // bindVideo runs first: for video posts it hides the audio chip and image grid and
        // bindMedia then returns at once, so they stay hidden. For other posts bindVideo hides the
        // player and bindMedia sets the audio and grid.
        bindVideo(holder, position, dynamic);
        bindMedia(holder, position, dynamic);

        // Stores the bind-time position in itemType, and the tag on itemView lets code holding
        // only the item view get back to this holder.
        holder.itemType = position;

        holder.itemView.setTag(holder);
    }


    /**
     * Listeners are attached once per holder at creation. ItemClickListener reads the adapter
     * position at click time, so it stays correct after the holder is rebound to another post.
     */
    @Override
    public void onViewHolderCreated(BaseViewHolder baseViewHolder) {
        super.onViewHolderCreated(baseViewHolder);
        ItemClickListener clickListener = new ItemClickListener(baseViewHolder);
        baseViewHolder.setClickListenerNoAccess(R.id.rl_like, clickListener);
        baseViewHolder.setClickListenerNoAccess(R.id.view_video_cover, clickListener);
        baseViewHolder.setClickListenerNoAccess(R.id.rl_accost, clickListener);
        baseViewHolder.setClickListenerNoAccess(R.id.iv_avatar, clickListener);
        baseViewHolder.setClickListenerNoAccess(R.id.tv_audio_container, clickListener);
        baseViewHolder.setClickListenerNoAccess(R.id.iv_dynamic_more, clickListener);
        baseViewHolder.setClickListenerNoAccess(R.id.tv_delete, clickListener);
        baseViewHolder.setClickListenerNoAccess(R.id.tv_watch, clickListener);
        baseViewHolder.setClickListenerNoAccess(R.id.tv_topic_tag, clickListener);
        baseViewHolder.setLongClickListener(R.id.tv_content, contentLongClickListener);
    }

    @Override
    public int getItemCount() {
        return dataProvider.getDynamics().size();
    }

    /**
     * The audio container is handled in onClick after super.onClick; every other registered view
     * is handled in onNormalClick.
     */
    public class ItemClickListener extends NormalClickListener {

        public BaseViewHolder holder;

        public ItemClickListener(@NonNull BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            int viewId = v.getId();
            int position = holder.getAdapterPosition();
            Dynamic dynamic = dataProvider.getDynamic(position);
            // A null dynamic for the clicked position ends the click with no action.
            if (dynamic == null) return;
            if (viewId == R.id.tv_audio_container) {
                // When VideoCallManager.getInstance().tryStartCall() returns true, the click ends
                // without downloading or playing.
                if (VideoCallManager.getInstance().tryStartCall()) return;
                downloadAndPlayAudio(dynamic.getAudio_url(), audioPlayer, holder);
            }
        }

        @Override
        public void onNormalClick(View v) {
            int viewId = v.getId();
            int position = holder.getAdapterPosition();
            Dynamic dynamic = dataProvider.getDynamic(position);
            if (dynamic == null) return;
            User user = dynamic.getUser();
            if (viewId == R.id.rl_like) {
                dataProvider.onLikeClick(position);
            } else if (viewId == R.id.view_video_cover) {
                dataProvider.getDataModel().openVideo(dynamic.getVideoForm());
            } else if (viewId == R.id.rl_accost) {
                dataProvider.ringUser(position);
            } else if (viewId == R.id.iv_avatar) {
                if (dynamic.isIs_official()) {
                    return;
                }
                dataProvider.getDataModel().openUserDetail(user.getId());
            } else if (viewId == R.id.tv_watch) {
                // Passes -1 to onCommentClick, not the row position.
                dataProvider.onCommentClick(-1);
            } else if (viewId == R.id.tv_delete) {
                // Deletion happens only on confirm, by the post id captured from this click;
                // cancel does nothing.
                new ConfirmDialog(context, "确定删除此条动态吗？", "delete_dynamic", new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(String viewId, String eventType) {

                        dataProvider.deleteCommentById(dynamic.getId());
                    }

                    @Override
                    public void onCancel(String txt) {

                    }
                }).show();
            } else if (viewId == R.id.tv_topic_tag) {
                dataProvider.getDataModel().openTopic(dynamic.getTalk());
            }

        }
    }

    /**
     * Set once in the constructor and used for the grid manager, the delete dialog and audio
     * playback.
     */
    public Context context;

    /**
     * -1 until some audio has played. AudioPlayRunnable updates it, and onViewAttachedToWindow
     * compares reattached rows against it.
     */
    public int playingPosition = -1;
    /**
     * The holder whose audio views were last put into the playing state; stopAudio resets its
     * animation and icon.
     */
    public BaseViewHolder currentHolder;

    /**
     * Full-size URLs come from getFile_urls(), while the grid shows getPreview_urls(). An index
     * past the end returns: with 3 URLs, positionImage 3 gives 3 > 2 and nothing opens. Official
     * posts open a local preview; others save the post on the presenter and open the image detail
     * with its like state, like count and URLs.
     */
    private void onPreviewImageClick(int position, Dynamic dynamic, User user, int positionImage) {
        String[] imageUrls = dataProvider.getDynamic(position).getFile_urls();
        if (imageUrls == null || positionImage > imageUrls.length - 1) return;
        if (dynamic.isIs_official()) {
            previewImages(positionImage, imageUrls);
        } else {
            dataProvider.saveDynamic(dynamic);
            ProfileDetailForm profileDetailForm = new ProfileDetailForm(user.getId(), dynamic.getId(), "from_dynamic", dynamic.isIs_like(), position, dynamic.getLike_num(), positionImage, imageUrls);
            profileDetailForm.setNickname(user.getNickname());
            dataProvider.getDataModel().openImageDetail(profileDetailForm);
        }

    }

    /**
     * Every URL is wrapped as a LocalMedia typed image/jpeg, and position is the index the preview
     * opens at.
     */
    public final void previewImages(int position, String[] urls) {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setMimeType("image/jpeg");
            localMedia.setPath(urls[i]);
            list.add(localMedia);
        }
        PictureSelectUtil.preview(position, list);
    }

    /**
     * Video posts return at once, leaving the audio chip and grid as bindVideo set them. The
     * duration must be an integer string, since Integer.parseInt throws NumberFormatException on
     * anything else.
     */
    public final void bindMedia(BaseViewHolder holder, int position, Dynamic dynamic) {
        if (dynamic.isVideo()) return;
        User user = dynamic.getUser();
        if (!TextUtils.isEmpty(dynamic.getAudio_url()) && !TextUtils.isEmpty(dynamic.getDuration())) {
            holder.setVisibility(R.id.tv_audio_container, View.VISIBLE);
            holder.setText(R.id.tv_audio, DurationFormatter.format(Integer.parseInt(dynamic.getDuration())));
        } else {
            holder.setVisibility(R.id.tv_audio_container, View.GONE);
        }
        String[] imageUrls = dynamic.getPreview_urls();
        // A null preview array hides the grid; an empty array still shows the RecyclerView, with
        // no cells.
        if (imageUrls == null) {
            holder.setVisibility(R.id.rv_image, View.GONE);
            return;
        }
        holder.setVisibility(R.id.rv_image, View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.rv_image);
        List<Album> list = new ArrayList<>();
        for (String str : imageUrls) {
            list.add(new Album(str));
        }

        // Worked cases: 2 images take 3 spans each (one row of two), 4 take 3 each (2×2), 5 take 2
        // each (rows of three and two), and 1 takes 2 spans, a third of the width.
        final int size = list.size();
        //共6份：两张或四张图时每张占3份，其余每张占2份
        GridLayoutManager manager = new GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (size == 4 || size == 2) {
                    return 3;
                }
                return 2;
            }
        });
        // Turns off nested scrolling for the inner grid so it does not scroll together with the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);

        // A new adapter and layout manager are built on every bind. The click lambda captures the
        // bind-time position and dynamic, not the current adapter position.
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(list);
        recyclerView.setAdapter(imageGridAdapter);
        imageGridAdapter.setOnItemClickListener(positionImage -> onPreviewImageClick(position, dynamic, user, positionImage));
    }

    /**
     * Shared by all rows. Created in the constructor, passed into each download callback, and
     * checked in onViewAttachedToWindow.
     */
    public AudioPlayer audioPlayer;

    /**
     * Only starts the download. AudioDownloadCallback receives the local path, and playback begins
     * when AudioPlayRunnable runs on the UI thread.
     */
    public final void downloadAndPlayAudio(@NonNull String url, @NonNull AudioPlayer audioPlayer,
                                      @NonNull BaseViewHolder holder) {
        DownloadUtil.load(url, new AudioDownloadCallback(this,holder, audioPlayer));
    }


    /**
     * Resets only the previously playing row's views, stopping its SVGA animation, restoring the
     * placeholder and deselecting the icon; it makes no call on audioPlayer. With no row played
     * yet, currentHolder is null and nothing happens.
     */
    public void stopAudio() {
        if (currentHolder != null) {
            SVGAImageView svgImage=(SVGAImageView) currentHolder.findView(R.id.svga_audio_play);
            AnsenImageView shapeImage=(AnsenImageView) currentHolder.findView(R.id.iv_audio);
            if (svgImage != null) {
                svgImage.stopAnimation(true);
                svgImage.setImageResource(R.mipmap.audio_play_placeholder);
            }
            if (shapeImage != null) {
                shapeImage.setSelected(false);
            }
        }
    }


    /**
     * Acts only when the reattached row is the recorded playingPosition and the player reports it
     * is playing; it then calls stopAll followed by resumeAudio.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getAdapterPosition() == playingPosition && audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stopAll    ();
            audioPlayer.resumeAudio();
        }
    }


    /**
     * Non-video posts hide the player and cover. Video posts hide audio and grid and size the
     * frame from the preview image's aspect: square 190×190 dp, wider 262×174 dp, taller or
     * unknown (null size) 166×243 dp. For example, a preview reporting 1080×1920 is taller and
     * gets 166×243.
     */
    public final void bindVideo(BaseViewHolder holder, int position, Dynamic dynamic) {
        if (!dynamic.isVideo()) {
            holder.setVisibility(R.id.player_container, View.GONE);
            holder.setVisibility(R.id.view_video_cover, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_audio_container, View.GONE);
            holder.setVisibility(R.id.rv_image, View.GONE);
            holder.setVisibility(R.id.player_container, View.VISIBLE);
            holder.setVisibility(R.id.view_video_cover, View.VISIBLE);
            int width = DisplayHelper.dp2px(166);
            int height = DisplayHelper.dp2px(243);
            Size size = BaseUtil.getImageSizeByUrl(dynamic.getVideoPreviewUrl());
            if (size != null) {
                if (size.getWidth() == size.getHeight()) {
                    width = DisplayHelper.dp2px(190);
                    height = DisplayHelper.dp2px(190);
                } else if (size.getWidth() > size.getHeight()) {
                    width = DisplayHelper.dp2px(262);
                    height = DisplayHelper.dp2px(174);
                } else {
                    width = DisplayHelper.dp2px(166);
                    height = DisplayHelper.dp2px(243);
                }
            }

            // The same width and height go to four views (container, PrepareView, its thumbnail
            // and the click cover), so the cover matches the visible frame exactly.
            RelativeLayout videoContainer = (RelativeLayout) holder.findView(R.id.player_container);
            ViewGroup.LayoutParams layoutParams = videoContainer.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            videoContainer.setLayoutParams(layoutParams);


            PrepareView myVideoView = (PrepareView) holder.findView(R.id.prepare_view);
            ViewGroup.LayoutParams layoutParams1 = myVideoView.getLayoutParams();
            layoutParams1.width = width;
            layoutParams1.height = height;
            myVideoView.setLayoutParams(layoutParams1);

            ViewGroup.LayoutParams layoutParams2 = myVideoView.getThumbView().getLayoutParams();
            layoutParams2.width = width;
            layoutParams2.height = height;
            myVideoView.getThumbView().setLayoutParams(layoutParams2);

            View videoCover = holder.findView(R.id.view_video_cover);
            ViewGroup.LayoutParams layoutParams3 = videoCover.getLayoutParams();
            layoutParams3.width = width;
            layoutParams3.height = height;
            videoCover.setLayoutParams(layoutParams3);


            // The thumbnail is loaded during binding, with a bundled default image shown when
            // loading fails.
            imageLoader.loadWithDefault(dynamic.getVideoPreviewUrl(), myVideoView.getThumbView(), R.mipmap.icon_home_default);//提前加载
        }
    }

}
