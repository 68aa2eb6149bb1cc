/*
 * Binds the live room's top ranking strip, one row per user in the total rank list, with an avatar
 * and, when a gift rank list exists, a contribution badge styled by rank. updateData swaps the
 * ranking data and the mode together and redraws every row. getItemCount reads the same total list
 * that bindItem indexes. Each bound user is stored as a tag on its row. A click listener created
 * per view holder reads that tag back and reports the user, the room id and the current mode to
 * the callback.
 */
package app.live.online;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import c.y.l.m.live.R;
import c.y.l.m.live.views.LiveTopViewCyl;

import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.LiveRankUser;
import com.app.model.protocol.bean.User;

import app.listener.NormalClickListener;

public class LiveTopRankAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    /**
     * Holds both rank lists; a null value, or a null total list, means the adapter shows no rows.
     */
    public LiveRankUser rankUser;
    /**
     * Receives row taps; while it is null, taps have no effect.
     */
    public LiveTopViewCyl.Callback listener;

    /**
     * 观众/礼物--模式
     */
    public boolean giftMode = false;

    /**
     * The context argument is not kept.
     */
    public LiveTopRankAdapter(LiveRankUser rankUser, Context context) {
        this.rankUser = rankUser;
    }

    public void setListener(LiveTopViewCyl.Callback listener) {
        this.listener = listener;
    }

    public void updateData(LiveRankUser rankUser, boolean isGiftMode) {
        this.giftMode = isGiftMode;
        this.rankUser = rankUser;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_top_online_live_cyl;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // Indexes the total list, whose size getItemCount reports; a null entry returns before any
        // view is touched.
        final User onlineUser = rankUser.getTotalLiveRankList().get(position);
        if (onlineUser==null){
            return;
        }
        // The tag key is the avatar view id, and RankItemClickListener reads the user back with
        // the same key, so the two must stay in step.
        holder.itemView.setTag(R.id.iv_online_avatar, onlineUser);
        if (!TextUtils.isEmpty(onlineUser.getAvatar_url())) {
            holder.setVisibility(R.id.iv_online_avatar, View.VISIBLE);
            holder.loadImage(R.id.iv_online_avatar, onlineUser.getAvatar_url());
        } else {
            // A user without an avatar is also ignored on tap; see onNormalClick.
            holder.setVisibility(R.id.iv_online_avatar, View.GONE);
        }
        final AnsenTextView topIvNumberBtn = (AnsenTextView) holder.getTextView(R.id.tv_contribution_value);
        // A null gift list hides both the badge and the background, so no row shows a contribution
        // value in that case.
        if (rankUser.getGiftLiveRankList() == null) {
            topIvNumberBtn.setText("");
            topIvNumberBtn.setSolidColor(Color.parseColor("#00000000"));
            topIvNumberBtn.setVisibility(View.GONE);
            holder.setVisibility(R.id.iv_online_bg, View.GONE);
        } else {
            // The badge is shown only for a rank value above zero.
            holder.setVisibleOrInvisible(R.id.tv_contribution_value,onlineUser.getRank_value()>0);
            holder.setText(R.id.tv_contribution_value, onlineUser.getRank_value_text());
            // Positions 0, 1 and 2 each get their own background image and gradient colours, and
            // any later position gets a translucent dark badge and no background. Every branch
            // sets the background's visibility, so a recycled row never keeps a podium background
            // from an earlier position.
            if (position==0){
                holder.setVisibility(R.id.iv_online_bg, View.VISIBLE);
                holder.loadLocalImage(R.id.iv_online_bg, R.mipmap.icon_live_online_bg_one);
                topIvNumberBtn.setStartColor(Color.parseColor("#FEF689"));
                topIvNumberBtn.setEndColor(Color.parseColor("#E9C94B"));
                topIvNumberBtn.setTextColor(Color.parseColor("#501D00"));
            }else if (position==1){
                holder.setVisibility(R.id.iv_online_bg, View.VISIBLE);
                holder.loadLocalImage(R.id.iv_online_bg, R.mipmap.icon_live_online_bg_two);
                topIvNumberBtn.setStartColor(Color.parseColor("#C5CEE9"));
                topIvNumberBtn.setEndColor(Color.parseColor("#FEFFFF"));
                topIvNumberBtn.setTextColor(Color.parseColor("#323942"));
            }else if (position==2){
                holder.setVisibility(R.id.iv_online_bg, View.VISIBLE);
                holder.loadLocalImage(R.id.iv_online_bg, R.mipmap.icon_live_online_bg_three);
                topIvNumberBtn.setStartColor(Color.parseColor("#FDECCB"));
                topIvNumberBtn.setEndColor(Color.parseColor("#ED997D"));
                topIvNumberBtn.setTextColor(Color.parseColor("#561915"));
            }else {
                topIvNumberBtn.setStartColor(Color.parseColor("#59000000"));
                topIvNumberBtn.setEndColor(Color.parseColor("#59000000"));
                topIvNumberBtn.setTextColor(Color.parseColor("#FFFFFF"));
                holder.setVisibility(R.id.iv_online_bg, View.GONE);
            }
        }
        // Runs after the colour setters on both paths, so the badge is redrawn with the colours
        // chosen above.
        topIvNumberBtn.resetBackground();
    }

    @Override
    public void onViewHolderCreated(final BaseViewHolder viewHolder) {
        super.onViewHolderCreated(viewHolder);
        RankItemClickListener recommendItemClickListener = new RankItemClickListener(viewHolder);
        viewHolder.itemView.setOnClickListener(recommendItemClickListener);
    }

    @Override
    public int getItemCount() {
        // Returns zero when the ranking or its total list is null, so bindItem is never asked to
        // index a missing list.
        return rankUser != null && rankUser.getTotalLiveRankList() != null ? rankUser.getTotalLiveRankList().size() : 0;
    }


    /**
     * One instance exists per view holder, and it reads the row tag at tap time, so it reports the
     * user most recently bound to that row.
     */
    public class RankItemClickListener extends NormalClickListener {
        public BaseViewHolder holder;

        public RankItemClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onNormalClick(View view) {
            // A tap does nothing without a listener, without a bound user, or when that user has
            // no avatar, which bindItem hid.
            if (listener != null) {
                User onlineUser = (User) holder.itemView.getTag(R.id.iv_online_avatar);
                if (onlineUser == null) {
                    return;
                }
                if (TextUtils.isEmpty(onlineUser.getAvatar_url())) {
                    return;
                }
                // giftMode is read at tap time, so it reflects the latest updateData call.
                listener.onUserClick(onlineUser, rankUser.getRoom_id(), giftMode);
            }
        }
    }
}
