package gift.wall;

import c.y.l.m.userdetail.R;

import com.app.model.protocol.bean.Gift;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

/**
 * Grid cells of the gift wall: icon, name and the number received.
 */
public class GiftWallAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public GiftWallPresenter presenter;

    public GiftWallAdapter(GiftWallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_gift_wall;
    }

    @Override
    public int getItemCount() {
        return presenter.getGifts().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        Gift gift = presenter.getGift(position);
        if (gift == null) {
            return;
        }
        holder.loadImage(R.id.iv_gift, gift.getImage_url());
        holder.setText(R.id.tv_name, gift.getName());
        holder.setText(R.id.tv_num, "x" + gift.getNum());
    }
}
