package visitor;

import android.view.View;

import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;
import c.y.l.m.wholookme.R;

/**
 * One visitor a row: avatar, name, age, visit time and a hello button while a hello is open.
 */
public class WhoLookMeAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public WhoLookMePresenter presenter;

    public WhoLookMeAdapter(WhoLookMePresenter presenter) {
        this.presenter = presenter;
    }

    public NormalClickListener itemClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int position = (int) v.getTag(v.getId());
            if (v.getId() == R.id.tv_greet) {
                presenter.greet(position);
            } else {
                presenter.onItemClick(position);
            }
        }
    };

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        User user = presenter.getUser(position);
        if (user == null) {
            return;
        }
        holder.loadImageWithPlaceholder(R.id.iv_avatar, user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()));
        holder.setText(R.id.tv_nickname, user.getNickname());
        holder.setText(R.id.tv_age, user.getAge());
        holder.setTextOrGone(R.id.tv_time, user.getVisit_at_text());
        holder.setVisibility(R.id.tv_greet, user.isIs_greet() ? View.VISIBLE : View.GONE);
        holder.setItemClickListener(itemClickListener, position);
        holder.setTagClickListener(R.id.tv_greet, itemClickListener, position);
    }

    @Override
    public int getItemCount() {
        return presenter.getUsers().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_who_look_me_cyl;
    }
}
