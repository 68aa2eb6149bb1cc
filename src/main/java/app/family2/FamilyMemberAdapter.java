/*
 * Shows the presenter's family members in a RecyclerView, reading the row count and each row's
 * data straight from the presenter's shared member list, so the adapter keeps no copy of its own.
 * The presenter's list type chooses between the family layout and the visitor layout, and it also
 * decides whether visitor activity fields are filled in. A row click is passed back to the
 * presenter by position, and the presenter forwards it to its view.
 */
package app.family2;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import base.ImageLoader;
import app.listener.NormalClickListener;
import app.util.AudioIconUtil;

import android.view.View;

import c.y.l.m.family.R;

import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.User;
import com.app.svga.SVGAImageView;
import com.app.util.BaseUtil;
import com.app.views.FrameAvatarView;

public class FamilyMemberAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    /**
     * The adapter takes its list type, rows and click handling from this presenter, so it must be
     * the same presenter whose list is later refreshed through updateItem.
     */
    public FamilyPresenter presenter;

    public FamilyMemberAdapter(FamilyPresenter presenter) {
        this.presenter = presenter;
        new ImageLoader();
    }

    @Override
    public int getLayoutId() {
        // Visitor lists use their own row layout, which holds the tv_active and tv_active_time
        // views that are set further down.
        if (presenter.getType() == FamilyPresenter.LIST_TYPE_VISITOR) {
            return R.layout.item_family_member_tourist_cly;
        }
        return R.layout.item_family_member_cly;
    }

    @Override
    public int getItemCount() {
        // A zero size gives an empty list; the count follows whatever the presenter's list holds
        // at that moment.
        return presenter.getMemberList().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // getMember returns null when the position is out of range, and in that case the row is
        // left unbound.
        User item = presenter.getMember(position);
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv_name, item.getNickname());
        holder.setText(R.id.tv_vitality, "今日活跃度：" + item.getDay_score());
        holder.setTextOrGone(R.id.tv_age, item.getAge());
        AnsenTextView tv_age = (AnsenTextView) holder.findView(R.id.tv_age);
        tv_age.setSelected(item.isMan(),true);

        holder.setText(R.id.tv_role, item.getRole_text());
        holder.getLevelView(R.id.lv_noble).setLevel(item.getNoble_icon_url());
        holder.setItemClickListener(clickListener, position);
        // The role label is shown only for managers, and its selected state marks whether that
        // manager is the patriarch.
        if (item.isManager()) {
            holder.setVisibility(R.id.tv_role, View.VISIBLE);
            holder.setSelected(R.id.tv_role, item.isPatriarch());
        } else {
            holder.setVisibility(R.id.tv_role, View.GONE);
        }
        SVGAImageView imageView = (SVGAImageView) holder.findView(R.id.svga_tag);
        AudioIconUtil.loadNameplate(imageView, item.getNameplate_url());

        FrameAvatarView avatarView = (FrameAvatarView) holder.findView(R.id.iv_avatar);
        int defaultAvatar = BaseUtil.getDefaultAvatar(item.getSex());
        avatarView.loadAvatar(item.getAvatar_url(), defaultAvatar,item.getAvatar_frame_url());

        // Visitor rows show either an active badge or the last-active time with its title, never
        // both. INVISIBLE keeps the hidden views' space so the layout does not shift between rows.
        // Family-list rows skip this block entirely.
        if (presenter.getType() == FamilyPresenter.LIST_TYPE_VISITOR) {
            if (item.isIs_active_visitor()) {
                holder.setVisibility(R.id.tv_active, View.VISIBLE);
                holder.setVisibility(R.id.tv_active_time, View.INVISIBLE);
                holder.setVisibility(R.id.tv_active_time_title, View.INVISIBLE);
            } else {
                holder.setVisibility(R.id.tv_active, View.INVISIBLE);
                holder.setVisibility(R.id.tv_active_time, View.VISIBLE);
                holder.setText(R.id.tv_active_time, item.getVisitor_active_at_text());
                holder.setVisibility(R.id.tv_active_time_title, View.VISIBLE);
            }
        }
    }

    /**
     * Reads the row position from the view's tag stored under the view's own id. Clicks without an
     * Integer tag are ignored.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View view) {
            if (view.getTag(view.getId()) instanceof Integer) {
                int po = (int) view.getTag(view.getId());
                presenter.notifyItemClicked(po);
            }
        }
    };
}
