/*
 * Binds guard-list rows from the presenter's user list. Each row gets an avatar with a default
 * picked by sex, the rank value, name, age, noble icon, intimacy texts, anonymous and guarded
 * badges, and a divider on every row but the last. A row click passes its position to the
 * presenter's selectUser.
 */
package app.guard;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import base.ImageLoader;

import android.text.TextUtils;
import android.view.View;

import c.y.l.m.guard.R;

import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.GuardInfo;
import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;

import app.listener.NormalClickListener;

public class GuardAdapter extends BaseRecyclerAdapter<BaseViewHolder>
{
    private ImageLoader imageLoader = new ImageLoader(R.mipmap.icon_default_avatar);
    private GuardListPresenter presenter;

    public GuardAdapter(GuardListPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position)
    {
        User user = presenter.getUser(position);
        // Out-of-range positions return null, and the row is left as it was last bound.
        if (user == null) return;
        // 头像
        imageLoader.loadImageWithDefault(user.getAvatar_url(), holder.getImageView(R.id.iv_avatar),
                BaseUtil.getDefaultAvatar(user.getSex()));
        // 贡献值
        holder.setText(R.id.tv_num, "" + user.getRank_value());
        //用户名
        holder.setText(R.id.tv_nickname, user.getNickname());
        //性别和年龄
        ((AnsenTextView) holder.findView(R.id.tv_age)).setSelected(user.isMan(), true);
        // setTextOrGone hides the age view when there is no age to show.
        holder.setTextOrGone(R.id.tv_age, user.getAge());
        // 贵族
        if (!TextUtils.isEmpty(user.getNoble_icon_url()))
            imageLoader.loadImage(user.getNoble_icon_url(), holder.getImageView(R.id.iv_noble));
        holder.setVisibleOrInvisible(R.id.iv_noble, user.isNoble());
        //亲密关系
        if (user.getIntimacy_info() != null)
        {
            holder.setTextOrGone(R.id.tv_intimacy, user.getIntimacy_info().getIntimacy_text());
            holder.setTextOrGone(R.id.tv_intimacy_tip, user.getIntimacy_info().getDescribe());
        }
        else
        {
            // Without intimacy info, both texts are hidden with INVISIBLE, which keeps their
            // space.
            holder.setVisibleOrInvisible(R.id.tv_intimacy, false);
            holder.setVisibleOrInvisible(R.id.tv_intimacy_tip, false);
        }
        holder.setVisibleOrInvisible(R.id.iv_guard_anonymous, user.getAnonymous_status() == 1);
        holder.setVisibleOrInvisible(R.id.tv_guarded,
                user.getGuard_status() == GuardInfo.GUARDED_KNIGHT);
        //分割线
        holder.setVisibleOrInvisible(R.id.view_line,
                position != presenter.getUsers().size() - 1);
        // A new listener is set on each bind and keeps the position from that bind.
        holder.itemView.setOnClickListener(new NormalClickListener()
        {
            @Override
            public void onNormalClick(View v)
            {
                presenter.selectUser(position);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return presenter.getUsers().size();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.item_guard_cyl;
    }
}
