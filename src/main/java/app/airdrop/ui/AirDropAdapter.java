package app.airdrop.ui;

import com.app.model.protocol.bean.AirDropUser;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import base.ImageLoader;
import k.i.w.i.m.airdrop.R;

/**
 * The users of a detonated airdrop, as the presenter holds them.
 */
public final class AirDropAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public final AirDropPresenter presenter;
    public final ImageLoader imageLoader = new ImageLoader(R.mipmap.icon_default_top_user_avatar);

    public AirDropAdapter(AirDropPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_air_drop_user;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        AirDropUser user = presenter.getUsers().get(position);
        holder.setText(R.id.tv_nickname, user.getNickname());
        imageLoader.displayImage(user.getAvatar_url(), holder.getImageView(R.id.iv_avatar));
    }

    @Override
    public int getItemCount() {
        return presenter.getUsers().size();
    }
}
