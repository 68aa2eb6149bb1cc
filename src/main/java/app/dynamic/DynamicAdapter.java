/*
 * Binds feed entries from FeedPresenter into rows of one layout, and sends taps back to the
 * presenter. A row shows either a sized video preview or an audio chip with an image grid.
 * bindItem fills the shared fields, then calls bindVideo and bindAudioAndImages. For video
 * entries, bindVideo hides the audio and grid views and bindAudioAndImages returns at once. One
 * AudioPlayer serves every row, and playingHolder and playingPosition mark the row whose animation
 * runs. AudioStartTask sets them, and stopSvgaAnimation resets that row's views. Click listeners
 * are attached once per holder and look up the entry by the holder's position at click time.
 */
package app.dynamic;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.app.views.FrameAvatarView;
import com.cody.view.SpanTextView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.api.ApiFactory;
import app.audio.player.AudioPlayer;
import base.ImageLoader;
import app.profile.ProfileDetailForm;
import videocall.DurationFormatter;
import app.album.ImageGridAdapter;
import app.listener.NormalClickListener;

public class DynamicAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public Context context;
    /**
     * Supplies the entries by position and handles like, ring, block, report and open actions.
     */
    public FeedPresenter dataSource;
    public ImageLoader actionHelper;
    public AudioPlayer audioPlayer;
    /**
     * Stays -1 until a clip first starts; AudioStartTask then sets it to the holder's adapter
     * position.
     */
    public int playingPosition = -1;
    /**
     * Holders are recycled, so by the time stopSvgaAnimation reads this, the holder may be bound
     * to another entry; only its animation views are reset.
     */
    public BaseViewHolder playingHolder;

    public DynamicAdapter(Context context, FeedPresenter dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        actionHelper = new ImageLoader(-1);
        audioPlayer = new AudioPlayer();
    }

    /**
     * One callback is shared by every content view. An empty href is ignored and any other href
     * goes to openLink.
     */
    public SpanTextView.Callback linkCallback = new SpanTextView.Callback() {
        @Override
        public void onLinkClick(View view, String href) {
            if (TextUtils.isEmpty(href)) {
                return;
            }
            ApiFactory.commonApi().openLink(href);
        }
    };

    /**
     * For video entries, sets four views to one box chosen from the preview's aspect: square gives
     * 190x190 dp, wider gives 262x174 dp, and taller gives 166x243 dp. For example, a 1080x720
     * preview is wider than tall, so it gets 262x174 dp.
     */
    public final void bindVideo(BaseViewHolder holder, int position, Dynamic dynamic) {
        if (!dynamic.isVideo()) {
            holder.setVisibility(R.id.player_container, View.GONE);
            holder.setVisibility(R.id.view_video_cover, View.GONE);
            return;
        }
        holder.setVisibility(R.id.tv_audio_container, View.GONE);
        holder.setVisibility(R.id.rv_image, View.GONE);
        holder.setVisibility(R.id.player_container, View.VISIBLE);
        holder.setVisibility(R.id.view_video_cover, View.VISIBLE);
        // This portrait default stays when no size can be read from the preview URL, i.e. size is
        // null.
        int width = DisplayHelper.dp2px(166), height = DisplayHelper.dp2px(243);
        Size size = BaseUtil.getImageSizeByUrl(dynamic.getVideoPreviewUrl());
        if (null != size) {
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
        // The container, player, thumbnail and cover all get the same width and height, so the
        // tappable cover lies exactly over the preview.
        RelativeLayout playContainer = holder.findView(R.id.player_container);
        ViewGroup.LayoutParams pcl = playContainer.getLayoutParams();
        pcl.width = width;
        pcl.height = height;
        playContainer.setLayoutParams(pcl);
        PrepareView videoView = holder.findView(R.id.prepare_view);
        ViewGroup.LayoutParams vl = videoView.getLayoutParams();
        vl.width = width;
        vl.height = height;
        videoView.setLayoutParams(vl);
        ViewGroup.LayoutParams tvl = videoView.getThumbView().getLayoutParams();
        tvl.width = width;
        tvl.height = height;
        videoView.getThumbView().setLayoutParams(tvl);
        View cover = holder.findView(R.id.view_video_cover);
        ViewGroup.LayoutParams cvl = cover.getLayoutParams();
        cvl.width = width;
        cvl.height = height;
        cover.setLayoutParams(cvl);
        // The thumbnail loads after sizing, with the default home image as placeholder.
        actionHelper.display(dynamic.getVideoPreviewUrl(), videoView.getThumbView(), R.mipmap.icon_home_default);
    }

    /**
     * Releases the shared player; pauseAudio calls stopAll instead.
     */
    public void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dynamic_all_cyl;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        Dynamic dynamic = dataSource.getDynamic(position);
        if (dynamic == null) {
            return;
        }
        User user = dynamic.getUser();
        if (user == null) {
            return;
        }
        AnsenTextView tvAge = holder.findView(R.id.tv_age);
        tvAge.setSelected(dynamic.getUser().getSex() == 1, true);
        FrameAvatarView iconView = holder.findView(R.id.iv_avatar);
        iconView.loadAvatar(user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()), user.getAvatar_frame_url());
        holder.setText(R.id.tv_nickname, dynamic.getUser().getShowName());
        holder.setText(R.id.tv_age, dynamic.getUser().getAge());
        holder.setText(R.id.tv_watch, dynamic.getComment_num());
        holder.setText(R.id.tv_time, dynamic.getShow_at_text());
        holder.setText(R.id.tv_like, dynamic.getLike_num());
        holder.setSelected(R.id.iv_like, dynamic.isIs_like());
        holder.setVisibility(R.id.iv_auth, dynamic.getUser().getReal_person_status() == 1 ? View.VISIBLE : View.GONE);
        holder.setTextOrGone(R.id.tv_location, dynamic.getCity_name());
        holder.setSelected(R.id.iv_svga_container, user.isIs_ringed());
        // The separator is shown only when both city and time texts are non-empty; otherwise
        // setVisibleOrInvisible hides it.
        holder.setVisibleOrInvisible(R.id.v_time_line_location, !TextUtils.isEmpty(dynamic.getCity_name()) && !TextUtils.isEmpty(dynamic.getShow_at_text()));
        holder.setVisibleOrGone(R.id.iv_new_user, user.isIs_new_user());
        if (dynamic.getTalk() != null && !TextUtils.isEmpty(dynamic.getTalk().getName())) {
            holder.setVisibility(R.id.tv_topic_tag, View.VISIBLE);
            holder.setText(R.id.tv_topic_tag, dynamic.getTalk().getName());
        } else {
            holder.setVisibility(R.id.tv_topic_tag, View.GONE);
        }
        // Monologue entries put their text into the monologue block and hide the plain content
        // view. Empty content is written with setText rather than setTextOrGone.
        if (dynamic.isIs_monologue()) {
            holder.setVisibility(R.id.rl_feed_monologue, View.VISIBLE);
            holder.setVisibility(R.id.tv_content, View.GONE);
            holder.setTextOrGone(R.id.tv_feed_monologue_time, Html.fromHtml(dynamic.getMonologue_at_text()));
            if (!TextUtils.isEmpty(dynamic.getContent())) {
                holder.setTextOrGone(R.id.tv_feed_monologue, dynamic.getContent());
            } else {
                holder.setText(R.id.tv_feed_monologue, "");
            }
        } else {
            holder.setVisibility(R.id.rl_feed_monologue, View.GONE);
            // The plain content view is shown only for non-empty content. The link callback is set
            // again on every bind because the view may be recycled.
            holder.setVisibility(R.id.tv_content, !TextUtils.isEmpty(dynamic.getContent()) ? View.VISIBLE : View.GONE);
            SpanTextView contentView = holder.findView(R.id.tv_content);
            contentView.setCallback(linkCallback);
            contentView.setHtmlText(dynamic.getContent());
        }
        if (user.getId() == dataSource.getUser2().getId()) {//自己的则不显示举报
            holder.setVisibility(R.id.tv_report, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_report, View.VISIBLE);
        }
        // The order matters. bindVideo sets the visibility of the video views for every entry, and
        // bindAudioAndImages sets audio and grid visibility only for non-video entries.
        bindVideo(holder, position, dynamic);
        bindAudioAndImages(holder, position, dynamic);
    }

    /**
     * Shows the audio chip only when both the URL and the duration are non-empty. Integer.parseInt
     * throws NumberFormatException for a duration that is not an integer.
     */
    public final void bindAudioAndImages(BaseViewHolder holder, int position, Dynamic dynamic) {
        if (dynamic.isVideo()) {
            return;
        }
        User user = dynamic.getUser();
        if (TextUtils.isEmpty(dynamic.getAudio_url()) || TextUtils.isEmpty(dynamic.getDuration())) {
            holder.setVisibility(R.id.tv_audio_container, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_audio_container, View.VISIBLE);
            holder.setText(R.id.tv_audio, DurationFormatter.format(Integer.parseInt(dynamic.getDuration())));
        }
        // A null array hides the grid. An empty array still shows it, with no items.
        String[] images = dynamic.getPreview_urls();
        if (null == images) {
            holder.setVisibility(R.id.rv_image, View.GONE);
            return;
        }
        holder.setVisibility(R.id.rv_image, View.VISIBLE);
        RecyclerView imagesView = holder.findView(R.id.rv_image);
        List<Album> albums = new ArrayList<>();
        for (String url : images) {
            Album image = new Album(url);
            albums.add(image);
        }
        albums.size();
        // Six spans with every item taking 2 give three images per row, e.g. 5 previews fill rows
        // of 3 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 2;
            }
        });
        imagesView.setNestedScrollingEnabled(false);
        imagesView.setLayoutManager(gridLayoutManager);
        // A new layout manager and grid adapter are created on every bind of this row.
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(albums);
        imagesView.setAdapter(imageGridAdapter);
        imageGridAdapter.setOnImageClickListener(new ImageGridAdapter.ImageItemClickListener() {
            @Override
            public void onImageClick(int i) {
                // The tap reads the entry at the position captured at bind time and uses its
                // file_urls, not the preview URLs. An index past the end is ignored, e.g. index 4
                // with 4 file URLs returns.
                String[] file_urls = dataSource.getDynamic(position).getFile_urls();
                if (file_urls == null || i > file_urls.length - 1) {
                    return;
                }
                // The entry is saved in the presenter before the profile form is submitted.
                dataSource.saveDynamic(dynamic);
                // The form carries the like state, bound position, like count, tapped index and
                // all file URLs.
                ProfileDetailForm form = new ProfileDetailForm(user.getId(), dynamic.getId(), "from_dynamic", dynamic.isIs_like(), position, dynamic.getLike_num(), i, file_urls);
                form.setNickname(user.getNickname());
                dataSource.getDataModel().submitProfileForm(form);
            }
        });


    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        ItemClickListener clickListener = new ItemClickListener(holder);
        holder.setClickListenerNoAccess(R.id.rl_like, clickListener);
        holder.setClickListenerNoAccess(R.id.view_video_cover, clickListener);
        holder.setClickListenerNoAccess(R.id.rl_accost, clickListener);
        holder.setClickListenerNoAccess(R.id.iv_avatar, clickListener);
        holder.setClickListenerNoAccess(R.id.tv_audio_container, clickListener);
        holder.setClickListenerNoAccess(R.id.tv_delete, clickListener);
        holder.setClickListenerNoAccess(R.id.tv_watch, clickListener);
        holder.setClickListenerNoAccess(R.id.tv_report, clickListener);
        holder.setClickListenerNoAccess(R.id.tv_topic_tag, clickListener);
        holder.itemView.setOnClickListener(clickListener);
    }

    public class ItemClickListener extends NormalClickListener {
        public BaseViewHolder holder;

        public ItemClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onNormalClick(View v) {
            int id = v.getId();
            // The position is read at click time, so a row that has moved acts on the entry it now
            // shows. A null entry ends the click.
            int position = holder.getAdapterPosition();
            Dynamic dynamic = dataSource.getDynamic(position);
            if (dynamic == null) {
                return;
            }
            if (id == R.id.rl_like) {
                dataSource.likeAt(position);
            } else if (id == R.id.view_video_cover) {
                dataSource.getDataModel().openVideo(dynamic.getVideoForm());
            } else if (id == R.id.rl_accost) {
                dataSource.ringFeed(position);
            } else if (id == R.id.iv_avatar) {
            } else if (id == R.id.tv_audio_container) {
                loadAndPlayAudio(dynamic.getAudio_url(), audioPlayer, holder);
            } else if (id == R.id.tv_watch) {
                // The watch count view and a plain row tap both call blockUserAt, with true here
                // and false in the final branch.
                dataSource.blockUserAt(position, true);
            } else if (id == R.id.tv_report) {
                dataSource.reportDynamic(dynamic);
            } else if (id == R.id.tv_topic_tag) {
                dataSource.getDataModel().openTopic(dynamic.getTalk());
            } else {
                dataSource.blockUserAt(position, false);
            }
        }
    }

    /**
     * Does nothing before any clip has played. Otherwise it stops the animation, shows the
     * placeholder image and deselects the audio icon. Each view is null-checked first.
     */
    public void stopSvgaAnimation() {
        if (playingHolder == null) {
            return;
        }
        SVGAImageView svgaImageView = playingHolder.findView(R.id.svga_audio_play);
        AnsenImageView ansenImageView = playingHolder.findView(R.id.iv_audio);
        if (svgaImageView != null) {
            svgaImageView.stopAnimation(true);
            svgaImageView.setImageResource(R.mipmap.audio_play_placeholder);
        }
        if (ansenImageView != null) {
            ansenImageView.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the presenter's list, the same one getDynamic indexes by position.
        return dataSource.getDynamics().size();
    }

    public boolean isAudioPlaying() {
        // Reports false when there is no player.
        return audioPlayer != null && audioPlayer.isPlaying();
    }

    public void pauseAudio() {
        if (audioPlayer != null) {
            audioPlayer.stopAll();
        }
    }

    /**
     * Starts the download of the clip. The callback records the holder's current position, and
     * playback starts only if the holder is still at that position when the file arrives.
     */
    public final void loadAndPlayAudio(String url, AudioPlayer audioPlayer, BaseViewHolder holder) {
        DownloadUtil.load(url, new AudioLoadCallback(this, holder, audioPlayer));
    }
}
