/*
 * Binds the users supplied by a RecommendListener into a RecyclerView and uses the layout id as
 * the view type. A user carrying banners becomes a carousel row, and every other user becomes a
 * profile card. Clicks on a card are resolved at click time by one ItemClickListener per holder.
 * Tapping the audio area downloads the clip through loadAudio; AudioLoadCallback and
 * AudioPlayRunnable then play it and write currentHolder and playingPosition back through the
 * static helpers, after resetPlayingView has cleared the previous row.
 */
package app.recommend2;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.adapter.BannerPageAdapter;
import app.api.ApiFactory;
import app.audio.player.AudioPlayer;
import base.ImageLoader;
import videocall.VideoCallManager;
import app.listener.NormalClickListener;
import videocall.DurationFormatter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.recommend.BannerFuck;
import c.y.l.m.recommend.R;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.TagInfo;
import com.app.model.protocol.bean.User;
import com.app.svga.SVGAImageView;
import com.app.util.BaseUtil;
import com.app.util.DownloadUtil;
import com.app.views.FrameAvatarView;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class RecommendAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    /**
     * Supplies the item count and each row's user, and receives accost clicks. getUsers must not
     * return null, or getItemCount throws.
     */
    public RecommendListener listener;
    public FragmentActivity activity;
    /**
     * A single player for all rows; releaseAudio and stopAudio both call stopAll on it.
     */
    public AudioPlayer audioPlayer;
    /**
     * Adapter position of the row last started by AudioPlayRunnable. It stays NO_POSITION until
     * the first clip plays.
     */
    public int playingPosition = RecyclerView.NO_POSITION;
    /**
     * Holder whose play animation was last started; resetPlayingView restores its placeholder
     * before another row takes over.
     */
    public BaseViewHolder currentHolder;
    public ImageLoader tagLoader;

    public RecommendAdapter(FragmentActivity activity, RecommendListener listener) {
        this.listener = listener;
        this.activity = activity;
        this.tagLoader = new ImageLoader();
        this.audioPlayer = new AudioPlayer();
    }

    @Override
    public int getItemCount() {
        return listener.getUsers().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_cyl;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only the row recorded as playing reacts when it is reattached, and only while the player
        // reports that it is playing; the player is stopped and then resumed.
        if (holder.getAdapterPosition() == playingPosition) {
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.stopAll();
                audioPlayer.resumeAudio();
            }
        }
    }

    public boolean isAudioPlaying() {
        return audioPlayer != null && audioPlayer.isPlaying();
    }

    @Override
    public int getItemViewType(int position) {
        User user = listener.getUser(position);
        // A null user, or one with a null or empty banner list, falls through to the card layout.
        if (user != null && user.getBanners() != null && user.getBanners().size() > 0) {
            return R.layout.layout_banner_view_home;
        }
        return R.layout.item_recommend_cyl;
    }

    // 视图类型即布局id
    @Override
    public int getLayoutIdFor(int viewType) {
        return viewType;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        User user = listener.getUser(position);

        // Nothing is rebound for a null user, so a recycled holder keeps the content of its
        // previous row.
        if (user == null) {
            return;
        }

        if (holder.getItemViewType() == R.layout.item_recommend_cyl) {
            // Stores the bound position on the row view under the avatar id key. The unkeyed
            // setTag at the end stores the holder itself, and the two do not overwrite each other.
            holder.itemView.setTag(R.id.iv_avatar, position);
            holder.<FrameAvatarView>findView(R.id.iv_avatar).setAvatar(user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()), user.getAvatar_frame_url());
            holder.setVisibleOrGone(R.id.iv_new_user, user.isIs_new_user());
            holder.setTextOrGone(R.id.tv_nickname, user.getNickname());
            if (!TextUtils.isEmpty(user.getNickname_color())) {
                try {
                    // Color.parseColor throws IllegalArgumentException for text it cannot parse,
                    // so a bad color value falls back to white.
                    holder.setTextColor(R.id.tv_nickname, Color.parseColor(user.getNickname_color()));
                } catch (IllegalArgumentException e) {
                    holder.setTextColor(R.id.tv_nickname, Color.parseColor("#ffffff"));
                }
            } else {
                holder.setTextColor(R.id.tv_nickname, Color.parseColor("#ffffff"));
            }
            holder.setVisibility(R.id.iv_auth, user.isAuthIdCard() ? View.VISIBLE : View.GONE);
            holder.setVisibility(R.id.iv_real_name, user.isRealAuthPerson() ? View.VISIBLE : View.GONE);

            holder.setTextOrGone(R.id.tv_age, user.getAge() + "岁");
            holder.setTextOrGone(R.id.tv_location, user.getCity_name());
            // Height, income and occupation get a separator prefix only when present. An empty
            // value hides its view so a recycled row does not keep old text.
            if (!TextUtils.isEmpty(user.getHeight_text())) {
                holder.setTextOrGone(R.id.tv_height, "·" + user.getHeight_text());
            } else {
                holder.setVisibility(R.id.tv_height, View.GONE);
            }
            if (!TextUtils.isEmpty(user.getIncome())) {
                holder.setTextOrGone(R.id.tv_income, "·" + user.getIncome());
            } else {
                holder.setVisibility(R.id.tv_income, View.GONE);
            }
            if (!TextUtils.isEmpty(user.getOccupation())) {
                holder.setTextOrGone(R.id.tv_occupation, " ｜ " + user.getOccupation());
            } else {
                holder.setVisibility(R.id.tv_occupation, View.GONE);
            }

            SVGAImageView imageView = holder.findView(R.id.svga_audio_play);
            // Reset to the placeholder on every bind, because the holder may come from a row whose
            // animation was playing.
            imageView.setImageResource(R.mipmap.audio_play_placeholder);

            holder.setSelected(R.id.tv_accost, user.isIs_ringed());

            // Only one intro is shown, chosen in the order audio clip, monologue, description. A
            // user with both audio and a monologue shows only the audio duration.
            if (!TextUtils.isEmpty(user.getAudio_url())) {
                holder.setVisibility(R.id.tv_monologue, View.GONE);
                holder.setVisibility(R.id.tv_audio_container, View.VISIBLE);
                holder.setText(R.id.tv_audio, DurationFormatter.format(user.getAudio_duration()));
            } else if (!TextUtils.isEmpty(user.getMonologue())) {
                holder.setVisibility(R.id.tv_audio_container, View.GONE);
                holder.setTextOrGone(R.id.tv_monologue, user.getMonologue());
            } else if (!TextUtils.isEmpty(user.getDescription())) {
                holder.setVisibility(R.id.tv_audio_container, View.GONE);
                holder.setTextOrGone(R.id.tv_monologue, user.getDescription());
            } else {
                holder.setVisibility(R.id.tv_audio_container, View.GONE);
                holder.setVisibility(R.id.tv_monologue, View.GONE);
            }

            ImageView liveStatus = holder.findView(R.id.iv_live_status);
            // The voice room badge wins over the live badge when both flags are set; with neither
            // flag, both are hidden.
            if (user.isFullLantaRen()) {
                holder.setVisibility(R.id.iv_voice_room_status, View.VISIBLE);
                holder.setVisibility(R.id.iv_live_status, View.GONE);
            } else if (user.isLiving()) {
                holder.setVisibility(R.id.iv_voice_room_status, View.GONE);
                holder.setVisibility(R.id.iv_live_status, View.VISIBLE);
                if (liveStatus != null) {
                    holder.loadImageResource(R.id.iv_live_status, R.mipmap.icon_list_live_status);
                }
            } else {
                holder.setVisibility(R.id.iv_voice_room_status, View.GONE);
                holder.setVisibility(R.id.iv_live_status, View.GONE);
            }

            //贵族标识
            if (TextUtils.isEmpty(user.getNoble_icon_url())) {
                holder.setVisibility(R.id.iv_noble, View.GONE);
            } else {
                holder.loadImage(R.id.iv_noble, user.getNoble_icon_url());
                holder.setVisibility(R.id.iv_noble, View.VISIBLE);
            }

            //标签
            SVGAImageView mSVGATag = holder.findView(R.id.svga_tag);
            TextView tvNickname = holder.<AnsenTextView>findView(R.id.tv_nickname);
            TagInfo tagInfo = user.getTag();
            // With a tag, the nickname is limited to 3 ems to leave room for it, and without one
            // to 7. The tag view is also stopped and cleared so a recycled row does not keep
            // showing the previous tag.
            if (tagInfo != null) {
                mSVGATag.setVisibility(View.VISIBLE);
                if (tagInfo.isSvga()) {
                    mSVGATag.playUrl(tagInfo.getTag_url());
                } else {
                    tagLoader.loadImage(tagInfo.getTag_url(), mSVGATag);
                }
                tvNickname.setMaxEms(3);
            } else {
                mSVGATag.setVisibility(View.GONE);
                mSVGATag.stopPlay();
                mSVGATag.setImageDrawable(null);
                tvNickname.setMaxEms(7);
            }

            tvNickname.setEllipsize(TextUtils.TruncateAt.END);
            tvNickname.setMaxLines(1);
            tvNickname.setSingleLine();
        } else {
            // Banner rows bind only the carousel; the profile fields are not touched.
            BannerFuck banner = holder.findView(R.id.banner_home_top);
            bindBanners(banner, user.getBanners());
        }

        holder.itemView.setTag(holder);
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);

        // One listener per holder, created once. It reads the adapter position at click time, so
        // it stays correct after the holder is rebound to other rows.
        ItemClickListener itemClickListener = new ItemClickListener(holder);

        holder.setClickListenerNoAccess(R.id.rl_accost, itemClickListener);
        holder.setClickListener(R.id.iv_avatar, itemClickListener, false);
        holder.setClickListenerNoAccess(R.id.tv_audio_container, itemClickListener);
        // The root view handles taps outside the avatar, accost and audio areas, which fall to the
        // final branch and open the user's detail page.
        holder.itemView.setOnClickListener(itemClickListener);
    }

    public class ItemClickListener extends NormalClickListener {
        public BaseViewHolder holder;

        public ItemClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onNormalClick(View v) {
            // Read at click time; a null user ends the click without any action.
            int position = holder.getAdapterPosition();
            User user = listener.getUser(position);

            if (user == null) {
                return;
            }

            if (v.getId() == R.id.rl_accost) {
                listener.onAccostClick(position);
            } else if (v.getId() == R.id.iv_avatar) {
                // An empty click url opens the user's detail page by id; otherwise the click url
                // itself is opened.
                if (TextUtils.isEmpty(user.getClick_url())) {
                    ApiFactory.commonApi().openUserDetail(user.getId());
                } else {
                    ApiFactory.commonApi().openUrl(user.getClick_url());
                }
            } else if (v.getId() == R.id.tv_audio_container) {
                // When tryStartCall returns true, the tap does nothing further and no audio is
                // loaded.
                if (VideoCallManager.getInstance().tryStartCall()) return;
                RecommendAdapter.playAudio(RecommendAdapter.this, user.getAudio_url(), RecommendAdapter.getAudioPlayer(RecommendAdapter.this), holder);
            } else {
                ApiFactory.commonApi().openUserDetail(user.getId());
            }
        }
    }

    /**
     * Undoes the playing state of the last started row: it stops that row's animation, shows the
     * placeholder and deselects the audio icon. Views the holder lacks are skipped.
     */
    public void resetPlayingView() {
        if (currentHolder != null) {
            SVGAImageView svgaView = currentHolder.findView(R.id.svga_audio_play);
            AnsenImageView audioView = currentHolder.findView(R.id.iv_audio);
            if (svgaView != null) {
                svgaView.stopAnimation(true);
                svgaView.setImageResource(R.mipmap.audio_play_placeholder);
            }
            if (audioView != null) {
                audioView.setSelected(false);
            }
        }
    }

    public void releaseAudio() {
        // Stops all playback on the shared player; the player instance itself is kept.
        if (audioPlayer != null) {
            audioPlayer.stopAll();
        }
    }

    public void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.stopAll();
        }
    }

    public void bindBanners(BannerFuck mBanner, List<Banner> banners) {
        // Does nothing for a missing banner view or a null or empty list, leaving the view as it
        // was.
        if (mBanner != null && banners != null && banners.size() != 0) {
            // A new page adapter and a new indicator are set on every bind, so the carousel
            // reflects the current user's list.
            BannerPageAdapter bannerPageAdapter = new BannerPageAdapter(banners);
            mBanner.setVisibility(View.VISIBLE);
            mBanner.setIntercept(true);
            mBanner.setAdapter(bannerPageAdapter);
            // The tag marks a banner view that already observes the activity lifecycle, so
            // rebinding the same view does not register the observer again.
            if (mBanner.getTag(R.id.banner_home_top) == null) {
                mBanner.addBannerLifecycleObserver(activity);
                mBanner.setTag(R.id.banner_home_top, Boolean.TRUE);
            }
            mBanner.setIndicator(new CircleIndicator(activity));
            // Page clicks are routed to onBannerClick with the clicked banner.
            bannerPageAdapter.setOnBannerListener((OnBannerListener<Banner>) this::onBannerClick);
        }
    }

    private void onBannerClick(Banner data, int position) {
        // Only banners with a non-empty redirect url navigate; the others ignore the click.
        if (data != null && !TextUtils.isEmpty(data.getRedirect_url())) {
            listener.getPresenter().getRouter().openUrl(data.getRedirect_url());
        }
    }

    /**
     * Static bridge used by ItemClickListener; it only delegates to loadAudio.
     */
    public static void playAudio(RecommendAdapter recommendAdapter, String url, AudioPlayer mAudioPlayer, BaseViewHolder holder) {
        recommendAdapter.loadAudio(url, mAudioPlayer, holder);
    }

    /**
     * Called from AudioPlayRunnable; stores the holder and returns the stored value.
     */
    public static BaseViewHolder setCurrentHolder(RecommendAdapter recommendAdapter, BaseViewHolder holder) {
        recommendAdapter.currentHolder = holder;
        return recommendAdapter.currentHolder;
    }

    /**
     * Called from AudioPlayRunnable with the holder's current position; it stores the position and
     * returns it.
     */
    public static int setPlayingPosition(RecommendAdapter recommendAdapter, int adapterPosition) {
        recommendAdapter.playingPosition = adapterPosition;
        return recommendAdapter.playingPosition;
    }

    public static AudioPlayer getAudioPlayer(RecommendAdapter recommendAdapter) {
        return recommendAdapter.audioPlayer;
    }

    public final void loadAudio(@NonNull String url, @NonNull AudioPlayer player, @NonNull BaseViewHolder holder) {
        // Starts the download. The AudioLoadCallback built here captures the holder's position now
        // and plays only if that position still matches when the download reports back.
        DownloadUtil.load(url, new AudioLoadCallback(this, holder, player));
    }
}
