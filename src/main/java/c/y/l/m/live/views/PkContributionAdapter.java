/*
 * Fills a fixed four-row contribution ranking for one side of a PK match, pairing each row with
 * the user at that index or with an empty slot when the list is shorter. Colors and avatar frames
 * come from isOur and type: TYPE_FAIL overrides both, and TYPE_MVP adds a badge to the first row.
 * Row clicks are resolved to a user when the click happens and are passed on together with the
 * side flag.
 */
package c.y.l.m.live.views;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;

import c.y.l.m.live.R;

import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.User;

import java.util.List;

import base.ImageLoader;

import app.listener.NormalClickListener;

public class PkContributionAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    /**
     * Values for type. Only TYPE_FAIL and TYPE_MVP are tested in bindItem, so TYPE_NORMAL just
     * gets the side's default look.
     */
    public static int TYPE_MVP = 1;
    public static int TYPE_NORMAL = 2;
    public static int TYPE_FAIL = 0;

    public boolean isOur = false;
    public List<User> users;
    public ItemClickListener itemClickListener;
    public ImageLoader imageLoader = null;
    /**
     * Read only while binding, so after changing it the caller must call refresh before visible
     * rows show the new look.
     */
    public int type = TYPE_NORMAL;

    public PkContributionAdapter(boolean isOur) {
        imageLoader = new ImageLoader(-1);
        this.isOur = isOur;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Keeps the given list reference rather than a copy, so later edits to that list appear only
     * after refresh or another setUsers call.
     */
    public void setUsers(List<User> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        User user = getUser(position);
        holder.itemView.setTag(holder);
        // Ranks are 1-based: position 0 shows "1" and position 3 shows "4", even when the slot has
        // no user.
        holder.setText(R.id.tv_contribution_num, position + 1 + "");
        AnsenTextView tv_contribution_num = (AnsenTextView) holder.findView(R.id.tv_contribution_num);
        if (isOur) {
            tv_contribution_num.setStartColor(0xffffb829);
            tv_contribution_num.setEndColor(0xffed5b1b);
        } else {
            tv_contribution_num.setStartColor(0xff337fe4);
            tv_contribution_num.setEndColor(0xff0a2c88);
        }
        // The frame is chosen by side first and is replaced just below when the type is TYPE_FAIL.
        int bg = isOur ? R.mipmap.icon_our_contribution_avatar : R.mipmap.icon_other_contribution_avatar;
        if (type == TYPE_FAIL) {
            bg = R.mipmap.icon_fail_contribution_avatar;
            tv_contribution_num.setStartColor(0xff8c8c8c);
            tv_contribution_num.setEndColor(0xff6c6c6c);
        }
        // Runs after the final start and end color pair has been chosen, including the grey
        // failure pair.
        tv_contribution_num.resetBackground();
        ImageView iv_avatar = holder.getImageView(R.id.iv_pk_contribution_avatar);
        iv_avatar.setBackgroundResource(bg);
        // Recycled holders keep their old image, so an empty slot clears the avatar and hides the
        // badge; otherwise a previous user's avatar would stay on screen.
        if (user == null) {
            iv_avatar.setImageDrawable(null);
            holder.setVisibility(R.id.iv_mvp, View.INVISIBLE);
            return;
        }
        imageLoader.loadImageWithStub(user.getAvatar_url(), iv_avatar, -1);

        // The badge shows only on the first row, only for TYPE_MVP, and only when that row has a
        // user. Every other case hides it explicitly for the same recycling reason.
        if (position == 0) {
            if (type == TYPE_MVP) {
                holder.setImageResource(R.id.iv_mvp, R.mipmap.icon_our_contribution_vip);
                holder.setVisibility(R.id.iv_mvp, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.iv_mvp, View.INVISIBLE);
            }
        } else {
            holder.setVisibility(R.id.iv_mvp, View.INVISIBLE);
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder) {
        super.onViewHolderCreated(viewHolder);
        // One listener per holder, created once. It reads the position at click time, so it stays
        // correct after the holder is rebound to another row.
        ContributionClickListener clickListener = new ContributionClickListener(viewHolder);
        viewHolder.itemView.setOnClickListener(clickListener);
        viewHolder.setClickListenerNoAccess(R.id.container, clickListener);
    }

    @Override
    public int getItemCount() {
        // Always four rows, whatever the size of users. With two users, rows 2 and 3 render as
        // empty slots because getUser returns null for them.
        return 4;
    }

    /**
     * 找到指定用户
     */
    public final User getUser(int position) {
        if (users == null) {
            return null;
        }
        // Guards both ends. With 3 users, positions -1 and 3 both give null instead of throwing.
        if (position < 0 || position > users.size() - 1) {
            return null;
        }
        return users.get(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pk_contribution_cyl;
    }


    public interface ItemClickListener {
        void onItemClick(View view, User user, boolean isOur);
    }

    public class ContributionClickListener extends NormalClickListener {
        public BaseViewHolder holder;

        public ContributionClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onNormalClick(View v) {
            // This can be -1 (NO_POSITION) while a row is being removed. getUser then returns null
            // and the listener is still called with a null user, as it is for empty slots.
            int position = holder.getAdapterPosition();
            User user = getUser(position);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, user, isOur);
            }
        }
    }
}
