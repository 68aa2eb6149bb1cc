package app.userdetail.media;

import android.view.View;

import c.y.l.m.userdetail.R;

import com.app.model.protocol.bean.Gift;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.listener.NormalClickListener;

/**
 * Gift wall preview on the user detail: four columns, lit gifts with their count. A tap offers to
 * send that gift.
 */
public class GiftAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public interface GiftSelectListener {
        void onGiftSelected(Gift gift);
    }

    public List<Gift> gifts;
    public GiftSelectListener listener;

    public GiftAdapter(List<Gift> gifts, GiftSelectListener listener) {
        this.gifts = gifts;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_gift_wall;
    }

    @Override
    public int getItemCount() {
        return gifts == null ? 0 : gifts.size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        final Gift gift = gifts.get(position);
        holder.loadImage(R.id.iv_gift, gift.getImage_url());
        holder.setText(R.id.tv_name, gift.getName());
        holder.setText(R.id.tv_num, "x" + gift.getNum());
        // Gifts not received yet are dimmed.
        holder.itemView.setAlpha(gift.getNum() > 0 ? 1f : 0.4f);
        holder.itemView.setOnClickListener(new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                if (listener != null) {
                    listener.onGiftSelected(gift);
                }
            }
        });
    }
}
