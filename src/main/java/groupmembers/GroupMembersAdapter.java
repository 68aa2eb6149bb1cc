package groupmembers;

import android.view.View;

import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;
import c.y.l.m.groupchat.R;

/**
 * One member a row. In select mode a tap picks the member for the gift, otherwise it opens the
 * member's profile.
 */
public class GroupMembersAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public GroupMembersPresenter presenter;
    public boolean selectMode = false;

    public GroupMembersAdapter(GroupMembersPresenter presenter) {
        this.presenter = presenter;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public NormalClickListener itemClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int position = (int) v.getTag(v.getId());
            if (selectMode) {
                presenter.toggleSelected(position);
                notifyItemChanged(position);
            } else {
                presenter.getDataModel().openUserDetail(presenter.getMembers().get(position).getId());
            }
        }
    };

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        User user = presenter.getMembers().get(position);
        holder.loadImageWithPlaceholder(R.id.iv_avatar, user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()));
        holder.setText(R.id.tv_nickname, user.getNickname());
        View selectView = holder.findView(R.id.iv_select);
        selectView.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        selectView.setSelected(presenter.isSelected(user));
        holder.setItemClickListener(itemClickListener, position);
    }

    @Override
    public int getItemCount() {
        return presenter.getMembers().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_group_members_cyl;
    }
}
