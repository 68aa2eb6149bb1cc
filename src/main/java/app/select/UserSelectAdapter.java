/*
 * RecyclerView adapter that lists the users held by UserSelectPresenter. Rows are bound from the
 * presenter's list by position. When a row is clicked, select mode toggles the user's selection
 * and reports it through updateSelection; otherwise the position is handed to clickUser.
 */
package app.select;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.view.View;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.User;
import com.app.views.FrameAvatarView;

import k.i.w.i.share.select.R;

import base.ImageLoader;

import app.listener.NormalClickListener;

public class UserSelectAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    private UserSelectPresenter presenter;
    /**
     * Controls both the check icon's visibility and what a click does; rows only change after they
     * are bound again.
     */
    public boolean selectMode = false;

    public UserSelectAdapter(UserSelectPresenter presenter) {
        new ImageLoader(R.mipmap.icon_default_avatar);
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return presenter.getUsers().size();
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        // One listener is created per holder and reads the position at click time, so a recycled
        // holder always acts on its current row.
        UserItemClickListener clickListener = new UserItemClickListener(holder);
        holder.itemView.setOnClickListener(clickListener);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_select_users;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        User user = presenter.getUserAt(position);
        // getUserAt returns null for an out-of-range position, and the row is then left as it was.
        if (null == user) {
            return;
        }
        holder.itemView.setTag(R.id.iv_avatar, position);
        FrameAvatarView avatarView = holder.findView(R.id.iv_avatar);
        avatarView.loadAvatar(user.getAvatar_url(), user.getAvatar_frame_info());
        AnsenImageView ivCheck = holder.findView(R.id.iv_check);
        ivCheck.setSelected(user.isSelect());
        ivCheck.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.setTextOrGone(R.id.tv_nickname, user.getShowName());
        AnsenTextView tvGender = holder.findView(R.id.tv_age);
        // Gender is shown through the selected state of the age label rather than as separate
        // text.
        tvGender.setSelected(user.isMan(), true);
        holder.setTextOrGone(R.id.tv_age, user.getAge());
        holder.itemView.setTag(holder);
    }


    class UserItemClickListener extends NormalClickListener {

        BaseViewHolder holder;

        public UserItemClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onNormalClick(View view) {
            // When the holder has no position (-1), getUserAt returns null and the click is
            // ignored.
            int position = holder.getAdapterPosition();
            User user = presenter.getUserAt(position);
            if (null == user) {
                return;
            }
            if (selectMode) {
                // The flag is flipped before updateSelection, because the presenter adds or
                // removes the user based on isSelect.
                user.setSelect(!user.isSelect());
                presenter.updateSelection(user);
                // Only the check icon is refreshed here, without notifying the adapter, so the
                // rest of the row is not rebound.
                AnsenImageView ivCheck = holder.findView(R.id.iv_check);
                ivCheck.setSelected(user.isSelect());
            } else {
                presenter.clickUser(position);
            }
        }
    }


}
