package c.y.l.m.mysetting.blacklist;

import android.view.View;

import c.y.l.m.mysetting.R;

import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;

/**
 * Blocked users, each with an unblock button.
 */
public class BlackListAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public BlackListPresenter presenter;

    public BlackListAdapter(BlackListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_black_list;
    }

    @Override
    public int getItemCount() {
        return presenter.getUsers().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        User user = presenter.getUser(position);
        if (user == null) {
            return;
        }
        holder.loadImageWithPlaceholder(R.id.iv_avatar, user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()));
        holder.setText(R.id.tv_nickname, user.getNickname());
        holder.setTextOrGone(R.id.tv_age, user.getAge());
        holder.findView(R.id.tv_remove).setOnClickListener(new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                presenter.remove(position);
            }
        });
    }
}
