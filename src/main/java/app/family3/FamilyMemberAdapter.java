/*
 * Shows at most four family members as rows, reading each row's user from the shared
 * FamilyPresenter instead of keeping its own list, so the rows follow whatever family the
 * presenter last stored. Tapping a row reads back its position and asks the presenter's data model
 * to open that user's detail.
 */
package app.family3;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import base.ImageLoader;

import android.view.View;

import c.y.l.m.family.R;

import com.app.model.protocol.bean.User;

import app.listener.NormalClickListener;

public class FamilyMemberAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public FamilyPresenter presenter;
    public ImageLoader imageLoader;

    public FamilyMemberAdapter(FamilyPresenter presenter) {
        this.presenter = presenter;
        imageLoader = new ImageLoader(-1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_member_cly;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        User user = presenter.getMember(position);
        if (user == null) {
            return;
        }
        imageLoader.loadImage(user.getAvatar_url(), holder.getImageView(R.id.iv_avatar), R.mipmap.icon_default_avatar_woman);
        holder.setText(R.id.tv_name, user.getNickname());
        // The role icon is visible only for managers, and its selected state marks the patriarch,
        // so the two flags style the same icon independently.
        holder.setVisibleOrInvisible(R.id.iv_role, user.isManager());
        holder.setSelected(R.id.iv_role, user.isPatriarch());
        // The click listener reads this position back from the view's tag keyed by the view's own
        // id.
        holder.setItemClickListener(clickListener, position);
    }

    @Override
    public int getItemCount() {
        // Caps the rows at four: a family of 10 members shows 4 rows, and a null member list shows
        // none.
        return presenter.getMembers() != null ? Math.min(presenter.getMembers().size(), 4) : 0;
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int position = (int) v.getTag(v.getId());
            User user = presenter.getMember(position);
            if (user == null) {
                return;
            }
            presenter.getDataModel().openUserDetail(user.getId());
        }
    };
}
