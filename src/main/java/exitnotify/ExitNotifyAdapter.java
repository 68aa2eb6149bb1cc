package exitnotify;

import android.view.View;

import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;
import c.y.l.m.family.R;

public class ExitNotifyAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public ExitNotifyPresenter presenter;

    public ExitNotifyAdapter(ExitNotifyPresenter presenter) {
        this.presenter = presenter;
    }

    public NormalClickListener itemClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int position = (int) v.getTag(v.getId());
            presenter.getDataModel().openUserDetail(presenter.getItems().get(position).getId());
        }
    };

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        User user = presenter.getItems().get(position);
        holder.loadImageWithPlaceholder(R.id.iv_avatar, user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()));
        holder.setText(R.id.tv_nickname, user.getNickname());
        holder.setTextOrGone(R.id.tv_content, user.getContent());
        holder.setTagClickListener(R.id.iv_avatar, itemClickListener, position);
    }

    @Override
    public int getItemCount() {
        return presenter.getItems().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_family_exit_notify_cly;
    }
}
