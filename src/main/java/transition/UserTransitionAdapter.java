package transition;

import android.view.View;

import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;
import com.bravatro.assemble.R;

/**
 * One user a page: the cover, name, and the follow, message and avatar buttons. The page keeps its
 * user as a tag under tiktok_view, where the widget reads it when the page is selected.
 */
public class UserTransitionAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public UserTransitionPresenter presenter;

    public UserTransitionAdapter(UserTransitionPresenter presenter) {
        this.presenter = presenter;
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int position = (int) v.getTag(v.getId());
            if (v.getId() == R.id.iv_follow) {
                presenter.follow(position);
            } else if (v.getId() == R.id.iv_message) {
                presenter.view.chatWithUser(position);
            } else if (v.getId() == R.id.iv_avatar) {
                presenter.view.openUserDetail(position);
            }
        }
    };

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        User user = presenter.getUser(position);
        if (user == null) {
            return;
        }
        holder.itemView.setTag(R.id.tiktok_view, user);
        holder.loadImageWithPlaceholder(R.id.iv_cover, user.getCover_url(), BaseUtil.getDefaultAvatar(user.getSex()));
        holder.loadImageWithPlaceholder(R.id.iv_avatar, user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()));
        holder.setText(R.id.tv_nickname, user.getNickname());
        holder.setVisibility(R.id.iv_follow, user.isFollowing() ? View.GONE : View.VISIBLE);
        holder.setTagClickListener(R.id.iv_follow, clickListener, position);
        holder.setTagClickListener(R.id.iv_message, clickListener, position);
        holder.setTagClickListener(R.id.iv_avatar, clickListener, position);
    }

    @Override
    public int getItemCount() {
        return presenter.getUsers().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_transition_kiwi;
    }
}
