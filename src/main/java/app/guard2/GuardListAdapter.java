/*
 * Binds one row per user from the presenter's list into item_guard_cyl rows. The adapter keeps no
 * data of its own: row count, row content and click handling all read the presenter's users list,
 * which the presenter's request callback fills. Each row shows the user's avatar, rank value,
 * nickname, age badge, noble icon, intimacy texts and a guarded marker.
 */
package app.guard2;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import base.ImageLoader;
import app.listener.NormalClickListener;

import android.view.View;

import c.y.l.m.guard.R;

import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.GuardInfo;
import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;

public class GuardListAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public GuardListPresenter presenter;
    /**
     * One loader serves both the avatar and the noble icon; the avatar call also passes a
     * gender-based default image from BaseUtil.
     */
    public ImageLoader avatarLoader = new ImageLoader(R.mipmap.icon_default_avatar);

    public GuardListAdapter(GuardListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_guard_cyl;
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        // getUser returns null instead of throwing for a bad position, so an out-of-range row is
        // left as it was last bound.
        final User user = presenter.getUser(position);
        if (user == null) return;
        avatarLoader.loadImageWithDefault(user.getAvatar_url(), holder.getImageView(R.id.iv_avatar), BaseUtil.getDefaultAvatar(user.getSex()));
        // Concatenating with "" turns the numeric rank value into the text the view expects.
        holder.setText(R.id.tv_num, "" + user.getRank_value());
        holder.setText(R.id.tv_nickname, user.getNickname());
        ((AnsenTextView) holder.findView(R.id.tv_age)).setSelected(user.isMan(), true);
        holder.setTextOrGone(R.id.tv_age, user.getAge());
        avatarLoader.loadImage(user.getNoble_icon_url(), holder.getImageView(R.id.iv_noble));
        holder.setVisibleOrInvisible(R.id.iv_noble, user.isNoble());
        // Without intimacy info, both intimacy views are made invisible, so they keep their space
        // rather than collapsing.
        if (user.getIntimacy_info() != null) {
            holder.setTextOrGone(R.id.tv_intimacy, user.getIntimacy_info().getIntimacy_text());
            holder.setTextOrGone(R.id.tv_intimacy_tip, user.getIntimacy_info().getDescribe());
        } else {
            holder.setVisibleOrInvisible(R.id.tv_intimacy, false);
            holder.setVisibleOrInvisible(R.id.tv_intimacy_tip, false);
        }
        // The guarded marker shows only when the guard status equals GUARDED_KNIGHT; every other
        // status hides it.
        holder.setVisibleOrInvisible(R.id.tv_guarded, user.getGuard_status() == GuardInfo.GUARDED_KNIGHT);
        // The divider is hidden below the last item
        holder.setVisibleOrInvisible(R.id.view_line, position != presenter.getUsers().size() - 1);
        // The listener captures the position at bind time, and openUser checks that index again
        // before opening a profile.
        holder.itemView.setOnClickListener(new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                presenter.openUser(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the presenter's list size, so it reflects whatever that list currently
        // holds.
        return presenter.getUsers().size();
    }
}
