/*
 * Shows the top bar of a live room: the anchor's avatar, name and follow button, the session
 * profit, level info, a hot-rank banner, the online count and a horizontal list of ranked viewers.
 * The constructor inflates the layout and wires one shared click listener to six views. bindAnchor
 * and bindRoom then fill the views and store the Room, or a URL, as a tag keyed by each view's own
 * id. The listener reads those tags back and forwards clicks to the Callback given to setCallBack,
 * which is also handed to the list adapter. reset hides the bound parts again.
 */
package c.y.l.m.live.views;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiFactory;
import base.ImageLoader;
import app.live.online.LiveTopRankAdapter;

import c.y.l.m.live.R;

import com.ansen.shape.AnsenLinearLayout;
import com.ansen.shape.AnsenRelativeLayout;
import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.LiveRankUser;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;
import com.app.util.MLog;
import com.app.views.LevelView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.listener.NormalClickListener;

public class LiveTopViewCyl extends RelativeLayout {
    public AnsenLinearLayout topInfoLayout;
    public TextView diamondText, profitText, nickNameText,followButton, onlineNumText;
    public Callback callBack;
    public ImageView closeView;
    public RecyclerView onlineList;
    public AnsenRelativeLayout anchorInfoLayout;
    public RoundedImageView avatarView;
    public LevelView levelView;
    public ImageLoader imageLoader;
    public AnsenTextView hotRankText;
    public AnsenTextView durationText;
    public LiveTopRankAdapter adapter;
    /**
     * One listener serves every clickable view, and each branch reads the tag stored under the
     * clicked view's own id. Nothing happens until setCallBack supplies a callback, and that null
     * check also gates opening the hot-rank URL, even though that branch never calls the callback.
     */
    public NormalClickListener clickListener = new NormalClickListener() {

        @Override
        public void onNormalClick(View view) {
            Object tag = view.getTag(view.getId());
            if (LiveTopViewCyl.this.callBack != null) {
                if (view.getId() == R.id.rl_anchor_info) {
                    // The Room tag exists only after bindAnchor has run, so anchor-info, top-info
                    // and follow clicks are ignored before then.
                    if (tag != null) {
                        LiveTopViewCyl.this.callBack.onAnchorInfoClick((Room) tag);
                    }
                } else if (view.getId() == R.id.ll_top_info) {
                    if (tag != null) {
                        LiveTopViewCyl.this.callBack.onTopInfoClick((Room) tag);
                    }
                } else if (view.getId() == R.id.tv_onine_num) {
                    // Online-count and close clicks need no tag and always reach the callback.
                    LiveTopViewCyl.this.callBack.onOnlineNumClick();
                } else if (view.getId() == R.id.tv_follow) {
                    if (tag != null) {
                        LiveTopViewCyl.this.callBack.onFollow(((Room) tag).getUser_id());
                    }
                } else if (view.getId() == R.id.iv_close) {
                    LiveTopViewCyl.this.callBack.onClose();
                } else if (view.getId() == R.id.tv_hot_rank && tag != null) {
                    // The tag is the click URL that bindRoom stored on the banner.
                    ApiFactory.commonApi().openUrl((String) tag);
                }
            }
        }
    };

    public void setDuration(String str) {
        // 0 is View.VISIBLE, so the duration label appears on the first call and stays shown,
        // since nothing here hides it.
        this.durationText.setVisibility(0);
        this.durationText.setText(str);
    }

    public interface Callback {
        void onAnchorInfoClick(Room room);

        void onClose();

        void onFollow(int i);

        void onOnlineNumClick();

        void onTopInfoClick(Room room);

        void onUserClick(User user, String str, boolean z);
    }

    public void reset() {
        this.onlineNumText.setVisibility(GONE);
        this.topInfoLayout.setVisibility(GONE);
        this.followButton.setVisibility(GONE);
        // Profit is cleared to an empty string rather than "本场: 0". The ranked list is emptied by
        // passing null data. Anchor name, avatar and hot-rank banner keep their current state.
        this.profitText.setText("");
        this.adapter.updateData(null, false);
    }

    public LiveTopViewCyl(Context context) {
        this(context, null);
    }

    public LiveTopViewCyl(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public void hideFollowButton() {
        this.followButton.setVisibility(GONE);
    }

    /**
     * 本场收益
     */
    public final void setProfit(String str) {
        // str must be empty or a whole number that fits an int, or parseInt throws
        // NumberFormatException. Empty, "0" and "00" all show "本场: 0". Otherwise the original text
        // is kept, so "125" shows "本场: 125" and "007" shows "本场: 007".
        if (TextUtils.isEmpty(str) || Integer.parseInt(str) == 0) {
            this.profitText.setText("本场: 0");
        } else {
            this.profitText.setText(String.format("本场: %s", str));
        }
    }

    public void bindRoom(Room room) {
        // Refreshes room stats. A null room changes nothing.
        if (room != null) {
            MLog.r("推送收益: " + room.getDiamond_amount());
            setProfit(room.getDiamond_amount());
            // Without level info the top-info block keeps its current visibility. With it, the
            // block shows only when the description is non-empty.
            if (room.getLive_level_info() != null) {
                String describe = room.getLive_level_info().getDescribe();
                if (!TextUtils.isEmpty(describe)) {
                    this.levelView.setLevelInfo(room.getLive_level_info(),true);
                    this.diamondText.setText(describe);
                    this.topInfoLayout.setVisibility(VISIBLE);
                } else {
                    this.topInfoLayout.setVisibility(GONE);
                }
            }
            if (room.getHot_rank_info() != null && !TextUtils.isEmpty(room.getHot_rank_info().getContent())) {
                this.hotRankText.setText(Html.fromHtml(room.getHot_rank_info().getContent()));
                this.hotRankText.setVisibility(VISIBLE);
                // Stored under the banner's own id so the click listener can find the URL.
                this.hotRankText.setTag(this.hotRankText.getId(), room.getHot_rank_info().getClick_url());
            } else {
                this.hotRankText.setVisibility(GONE);
            }
            TextView textView = this.onlineNumText;
            // The online count is only ever shown here, never hidden. An empty value leaves the
            // previous text in place.
            if (textView != null && !TextUtils.isEmpty(room.getOnline_user_num())) {
                this.onlineNumText.setText(room.getOnline_user_num());
                this.onlineNumText.setVisibility(VISIBLE);
            }
        }
    }

    public void initView(Context context) {
        // With attachToRoot true the returned view is this layout itself, so the later
        // findViewById on this for the duration label searches the same tree.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_item_live_top_info_cyl, this, true);
        this.imageLoader = new ImageLoader(-1);
        this.anchorInfoLayout = (AnsenRelativeLayout) inflate.findViewById(R.id.rl_anchor_info);
        this.avatarView = inflate.findViewById(R.id.iv_anchor_avatar);
        this.nickNameText = (TextView) inflate.findViewById(R.id.tv_nick_name);
        this.followButton = (TextView) inflate.findViewById(R.id.tv_follow);
        this.profitText = (TextView) inflate.findViewById(R.id.tv_profit);
        this.hotRankText = (AnsenTextView) inflate.findViewById(R.id.tv_hot_rank);
        this.onlineNumText = (TextView) inflate.findViewById(R.id.tv_onine_num);
        this.diamondText = (TextView) inflate.findViewById(R.id.tv_diamond_num);
        this.topInfoLayout = (AnsenLinearLayout) inflate.findViewById(R.id.ll_top_info);
        this.levelView = (LevelView) inflate.findViewById(R.id.level_live);
        this.closeView = (ImageView) inflate.findViewById(R.id.iv_close);
        this.onlineList = (RecyclerView) inflate.findViewById(R.id.recyclerView_online_list);
        this.durationText = (AnsenTextView) findViewById(R.id.tv_duration);
        this.adapter = new LiveTopRankAdapter(null, context);
        // Ranked viewers scroll in a single horizontal row.
        this.onlineList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        this.onlineList.setAdapter(this.adapter);
        this.anchorInfoLayout.setOnClickListener(this.clickListener);
        this.onlineNumText.setOnClickListener(this.clickListener);
        this.topInfoLayout.setOnClickListener(this.clickListener);
        this.followButton.setOnClickListener(this.clickListener);
        this.hotRankText.setOnClickListener(this.clickListener);
        this.closeView.setOnClickListener(this.clickListener);
    }

    public void setCallBack(Callback callback) {
        this.callBack = callback;
        // The adapter exists from construction, so this may be called at any time after the
        // constructor.
        this.adapter.setListener(callback);
    }

    /**
     * When z is true the follow button is hidden and its tag is left unchanged. The avatar falls
     * back to a default image chosen by the room's sex.
     */
    public void bindAnchor(Room room, boolean z) {
        if (room != null) {
            this.imageLoader.displayImage(room.getAvatar_url(), this.avatarView, BaseUtil.getDefaultAvatar(room.getSex()));
            this.nickNameText.setText(room.getShowName());
            setProfit(room.getDiamond_amount());
            if (z) {
                this.followButton.setVisibility(GONE);
            } else {
                // The button is shown only when the viewer does not already follow this room.
                this.followButton.setVisibility(room.isFollowing() ? GONE : VISIBLE);
                this.followButton.setTag(this.followButton.getId(), room);
            }
            // These tags let anchor-info and top-info clicks report this Room.
            this.anchorInfoLayout.setTag(this.anchorInfoLayout.getId(), room);
            this.topInfoLayout.setTag(this.topInfoLayout.getId(), room);
        }
    }

    /**
     * setRoom, updateRoom and updateRankUser only forward to bindAnchor, bindRoom and
     * bindRankUser.
     */
    public void setRoom(Room room, boolean z) {
        bindAnchor(room, z);
    }

    public void updateRoom(Room room) {
        bindRoom(room);
    }

    public void updateRankUser(LiveRankUser liveRankUser, boolean z) {
        bindRankUser(liveRankUser, z);
    }

    public void onFollowed() {
        // Only a later bindAnchor, with z false and a room not yet followed, shows the button
        // again.
        this.followButton.setVisibility(GONE);
    }

    /**
     * liveRankUser must not be null, because its online count is read right after the adapter
     * update. The count is shown when non-empty and is never hidden here.
     */
    public void bindRankUser(LiveRankUser liveRankUser, boolean z) {
        this.adapter.updateData(liveRankUser, z);
        if (!TextUtils.isEmpty(liveRankUser.getOnline_user_num())) {
            this.onlineNumText.setText(liveRankUser.getOnline_user_num());
            this.onlineNumText.setVisibility(VISIBLE);
        }
    }
}
