/*
 * Shows the presenter's recent chat contacts as a list. Depending on selectable, tapping a row
 * either toggles a check mark or sends an invite straight away. The adapter keeps no list of its
 * own: it reads the item count and row data from the presenter on each call. Clicks go back to the
 * presenter through one listener per view holder.
 */
package app.chat.select;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import base.ImageLoader;

import app.listener.NormalClickListener;

import android.view.View;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenTextView;
import com.app.model.dao.bean.ChatListDM;
import com.app.views.FrameAvatarView;

import k.i.w.i.share.select.R;

/**
 * 最近聊天联系人
 */

public class RecentContactAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    
    public RecentContactPresenter presenter;
    /**
     * When false, the check icon is hidden and a click invites at once. After changing this flag,
     * rows must be rebound for the icon's visibility to follow it.
     */
    public boolean selectable = false;//是否可以选择
    
    public RecentContactAdapter(RecentContactPresenter presenter) {
        new ImageLoader(R.mipmap.icon_default_avatar);
        this.presenter = presenter;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.item_select_recent_contact;
    }
    
    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        // The listener keeps the holder rather than a position, so it reads the position at click
        // time and stays correct after the list shifts.
        ContactClickListener listener = new ContactClickListener(holder);
        holder.itemView.setOnClickListener(listener);
    }
    
    @Override
    public int getItemCount() {
        return presenter.getChats().size();
    }
    
    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        ChatListDM dm = presenter.getChat(position);
        // getChat returns null for an out-of-range position, so a stale position skips the row
        // instead of throwing.
        if (dm == null) {
            return;
        }
        holder.itemView.setTag(R.id.iv_avatar, position);
        FrameAvatarView avatar = (FrameAvatarView) holder.findView(R.id.iv_avatar);
        avatar.loadAvatar(dm.getAvatar_url(), "");
        AnsenImageView checkImg = (AnsenImageView) holder.findView(R.id.iv_check);
        checkImg.setSelected(dm.isSelect());
        checkImg.setVisibility(selectable ? View.VISIBLE : View.GONE);
        holder.setTextOrGone(R.id.tv_nickname, dm.getShowName());
        AnsenTextView tvAge = (AnsenTextView) holder.findView(R.id.tv_age);
        tvAge.setSelected(dm.getSex() == 1, true);
        holder.setTextOrGone(R.id.tv_age, dm.getAge());
        // This replaces the plain tag with the holder; the position stays stored under the
        // R.id.iv_avatar key.
        holder.itemView.setTag(holder);
    }
    
    /**
     * 条目点击：可选时切换选中，否则直接邀请
     */
    public class ContactClickListener extends NormalClickListener {
        public BaseViewHolder holder;
        
        public ContactClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }
        
        @Override
        public void onNormalClick(View v) {
            // RecyclerView returns NO_POSITION (-1) for a holder that is no longer bound, and
            // getChat turns that into null.
            int position = holder.getAdapterPosition();
            ChatListDM dm = presenter.getChat(position);
            if (dm == null) {
                return;
            }
            if (selectable) {
                // The icon is updated directly instead of rebinding the row, and the presenter
                // copies the new flag into its selection map.
                dm.setSelect(!dm.isSelect());
                presenter.updateSelection(dm);
                AnsenImageView ivCheck = (AnsenImageView) holder.findView(R.id.iv_check);
                ivCheck.setSelected(dm.isSelect());
            } else {
                presenter.handleItemClick(position);
            }
        }
    }
}
