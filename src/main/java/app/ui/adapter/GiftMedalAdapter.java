/*
 * Shows gifts as tiles with a price and an image, and reports the tapped gift to an optional
 * listener. The list has no initial value, so setGifts must run before the RecyclerView asks for
 * the count. setGifts also refreshes the whole list.
 */
package app.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.model.protocol.bean.Gift;
import com.bravatro.kiwi.R;

import java.util.List;

import app.listener.NormalClickListener;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

public class GiftMedalAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    @NonNull
    public List<Gift> gifts;
    public OnGiftSelectListener listener;

    public void setGifts(@NonNull List<Gift> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    public void setListener(OnGiftSelectListener listener) {
        this.listener = listener;
    }

    public interface OnGiftSelectListener {
        void onGiftSelected(Gift gift);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_medal_detail;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        final Gift gift = gifts.get(position);
        // Null entries are not bound, so the holder keeps its earlier content and click listener.
        if (gift != null) {
            holder.setText(R.id.tv_diamonds, String.valueOf(gift.getPrice()));
            holder.loadImage(R.id.iv_medal, gift.getImage_url());

            // A new listener is created on each bind and captures this row's gift, so a tap
            // reports the gift last bound to that view.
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

    @Override
    public int getItemCount() {
        return gifts.size();
    }

}
