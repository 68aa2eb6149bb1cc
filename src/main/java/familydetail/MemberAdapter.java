package familydetail;

import android.view.View;

import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;
import c.y.l.m.family.R;

/**
 * The row of member avatars on the family page; a tap opens that member's profile.
 */
public class MemberAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public FamilyDetailPresenter presenter;

    public MemberAdapter(FamilyDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public NormalClickListener itemClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int position = (int) v.getTag(v.getId());
            if (position >= 0 && position < presenter.getMemberList().size()) {
                presenter.getDataModel().openUserDetail(presenter.getMemberList().get(position).getId());
            }
        }
    };

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        User user = presenter.getMemberList().get(position);
        holder.loadImageWithPlaceholder(R.id.iv_avatar, user.getAvatar_url(), BaseUtil.getDefaultAvatar(user.getSex()));
        holder.setItemClickListener(itemClickListener, position);
    }

    @Override
    public int getItemCount() {
        return presenter.getMemberList().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_family_detail_member_cly;
    }
}
