/*
 * Renders the PK invite list that LivePkInvitePresenter holds, keeping no data of its own. Row
 * count, view type and binding all read the presenter's list by position. Each position is a
 * section header when its user has a non-empty split title, and a user row otherwise. Tapping a
 * row's invite button reads the position back from the view tag and asks the presenter to send an
 * invite, unless that user's fight status is 1.
 */
package app.live.invite;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;

import c.y.l.m.live.R;

import com.app.model.protocol.bean.LiveUser;

public class LivePkInviteAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public LivePkInvitePresenter presenter;

    public LivePkInviteAdapter(LivePkInvitePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutIdFor(int viewType) {
        // Header positions use the title layout; every other view type gets the user row layout.
        if (TYPE_TITLE == viewType) {
            return R.layout.item_live_pk_invit_title;
        }
        return R.layout.item_live_pk_invit;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_NORMAL = 2;

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // A null user means the position is at or past the end of the presenter's list, so nothing
        // is bound.
        LiveUser user = presenter.getUser7(position);
        if (user == null) {
            return;
        }
        if (holder.getItemViewType() == TYPE_TITLE) {
            holder.setText(R.id.tv_title, user.getSplitTitle());
            return;
        }

        holder.loadImage(R.id.iv_avatar, user.getAvatar_url());
        holder.setText(R.id.tv_nickname, user.getNickname());
        // The user count is shown followed by a fixed suffix.
        holder.setText(R.id.tv_pk_user_count, user.getUser_num() + "人");
        holder.getLevelView(R.id.lv_live_level).setLevel(user.getLive_level_info());
        // Fight status 1: the user is already in a PK
        holder.setSelected(R.id.tv_invite, user.getFight_status() == 1);
        holder.setTextSelected(R.id.tv_age, user.getAge(), user.isMan());
        // Stores the position as a tag on the button, keyed by its view id, so the click listener
        // can read it back.
        holder.setTagClickListener(R.id.tv_invite, clickListener, position);

    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The cast assumes the tag under this view's id is the Integer position set in
            // bindItem.
            int position = (int) view.getTag(view.getId());
            LiveUser user = presenter.getUser7(position);
            if (user == null) {
                return;
            }
            // Users whose fight status is 1 are skipped, so their selected invite button does
            // nothing.
            if (user.getFight_status() == 1) {
                return;
            }
            presenter.inviteUser(user.getRoom_id(), user.isRecommend());
        }
    };

    @Override
    public int getItemCount() {
        return presenter.getUserCount();
    }

    @Override
    public int getItemViewType(int position) {
        LiveUser user = presenter.getUser7(position);
        if (user == null) {
            // An out-of-range position is typed as a header, and bindItem then returns early for
            // it.
            return TYPE_TITLE;
        }
        if (!TextUtils.isEmpty(user.getSplitTitle())) {
            return TYPE_TITLE;
        }
        return TYPE_NORMAL;
    }


}
