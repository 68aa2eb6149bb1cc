/*
 * Shows up to six users for greeting selection, each with a select toggle, and never lets the last
 * selected user be deselected. Selection state is stored on the User objects held by source, so
 * the adapter and the activity share it.
 */
package app.ui.adapter;

import android.view.View;

import com.ansen.shape.AnsenImageView;
import com.app.model.protocol.bean.User;
import com.bravatro.kiwi.R;

import app.listener.NormalClickListener;
import presenter.IGreetSelectActivity;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

public class TodayFateAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int position = (int) v.getTag(v.getId());
            // Deselecting the only selected user is refused with a toast. Any other tap flips that
            // user's flag.
            if (source.isOnlyOneSelected() && source.getUser(position).isSelect()) {
                source.showToast("至少选择一个搭讪");

            } else {
                source.getUser(position).setSelect(!source.getUser(position).isSelect());
                // Notifies with iv_select as the payload for a partial rebind. For example,
                // tapping unselected row 3 selects it and rebinds only row 3.
                notifyItemChanged(position, R.id.iv_select);
            }
        }
    };

    public IGreetSelectActivity source;

    public TodayFateAdapter(IGreetSelectActivity source) {
        this.source = source;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_today_fate;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        User user = source.getUser(position);
        if (user == null) {
            return;
        }

        ((AnsenImageView) holder.findView(R.id.iv_select)).setSelected(user.isSelect());
        holder.loadImage(R.id.iv_avatar, user.getAvatar_url());
        holder.setText(R.id.tv_name, user.getNickname());
        holder.setTextOrGone(R.id.tv_location, user.getCity_name());
        holder.setItemClickListener(clickListener, position);
    }

    // 最多展示6个
    @Override
    public int getItemCount() {
        // For example, 10 users show 6 rows, and 4 users show 4 rows.
        return source.getUsers().size() <= 6 ? source.getUsers().size() : 6;
    }

}
