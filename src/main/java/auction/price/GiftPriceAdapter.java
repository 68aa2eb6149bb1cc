/*
 * Shows the presenter's gift list with image, name and price, and lets one gift be chosen. Each
 * Gift object's is_selected flag holds the selection. A tap flips the flags and refreshes the
 * list. The rebind of the selected row stores it in selectedGift and writes its id into the
 * presenter's form.gift_id. loadConfig marks no gift, so gift_id stays unset until a gift flagged
 * by the server or by a tap is bound.
 */
package auction.price;

import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import base.ImageLoader;
import com.app.model.protocol.bean.Gift;
import com.module.lantaren.R;

import app.listener.NormalClickListener;

public class GiftPriceAdapter extends BaseRecyclerAdapter {

    public AuctionPricePresenter presenter;
    /**
     * Assigned only during binding, so it reflects the last selected gift that was bound.
     */
    public Gift selectedGift;
    public ImageLoader imageLoader;

    public GiftPriceAdapter(AuctionPricePresenter pre) {
        presenter = pre;
        imageLoader = new ImageLoader(-1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_auction_price_gift;
    }

    @Override
    public int getItemCount() {
        return presenter.getGifts().size();
    }


    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        Gift gift = presenter.getGift(position);
        if (null == gift) {
            return;
        }
        imageLoader.displayImage(gift.getImage_url(), holder.getImageView(R.id.iv_gift));//网络图片

        holder.setText(R.id.tv_gift_name,  gift.getName());//名称
        holder.setText(R.id.tv_gift_price,  String.valueOf(gift.getPrice()));//价格

        // form.gift_id is written here, not in selectGift, so it changes only after
        // notifyDataSetChanged rebinds the chosen row.
        if (gift.isIs_selected()) {
            selectedGift = gift;
            if (presenter.getForm() != null && presenter.getForm() != null) {
                // Integer.parseInt throws NumberFormatException if the gift's id string is not a
                // decimal integer.
                presenter.getForm().gift_id = Integer.parseInt(selectedGift.getId());
            }
        }
        // Invisible rather than gone, so the row keeps its size whether or not it is selected.
        holder.setVisibleOrInvisible(R.id.iv_bg, gift.isIs_selected());
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        ItemClickListener itemClickListener = new ItemClickListener(holder);
        holder.setClickListenerNoAccess(R.id.root, itemClickListener);
    }

    public class ItemClickListener extends NormalClickListener {
        public BaseViewHolder holder;

        public ItemClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }
        @Override
        public void onNormalClick(View v) {
            // A holder with no position yields -1, which getGift maps to null, so the tap is
            // dropped.
            final int position = holder.getAdapterPosition();
            if (v.getId() == R.id.root) {
                handleGiftSelect(position);
            }
        }
    }

    private void handleGiftSelect(int position) {
        selectGift(position);
    }


    public final void selectGift(int position) {
        Gift gift = presenter.getGift(position);
        if (null == gift) {
            return;
        }
        // A repeated tap on the selected gift returns without touching the flags or refreshing.
        if(selectedGift == gift){
            return;
        }
        // The new flag is set before the old one is cleared. The full refresh then rebinds both
        // rows, so the highlight moves and form.gift_id follows.
        gift.setIs_selected(true);
        if (selectedGift != null) {
            selectedGift.setIs_selected(false);
        }
        notifyDataSetChanged();
    }
}
