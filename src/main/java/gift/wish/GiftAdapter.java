/*
 * Binds Gift items into list rows, each showing an image, a name, a price and a selection mark.
 * The selection is tracked in selectedGift and selectedPosition. The first bound item whose
 * isIs_selected is true becomes the selection, unless setAutoSelect(false) was called before.
 * After that, clicks move the selection through selectItem.
 */
package gift.wish;

import adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import android.annotation.SuppressLint;
import android.view.View;

import com.app.model.protocol.bean.Gift;

import z.albert.wish_list_f.R;

public final class GiftAdapter extends BaseAdapter<Gift, BaseViewHolder> {
    public boolean autoSelect = true;
    public Gift selectedGift;
    /**
     * -1 means nothing is selected; otherwise it holds the adapter position of the item last
     * marked.
     */
    public int selectedPosition = -1;

    public GiftAdapter(GiftPresenter presenter) {
    }

    public final Gift getSelectedGift() {
        return this.selectedGift;
    }

    public final void setAutoSelect(boolean z) {
        this.autoSelect = z;
    }

    @Override // adapter.BaseAdapter
    public void bindItem(BaseViewHolder holder, @SuppressLint({"RecyclerView"}) Gift item, int position) {
        View view = holder.itemView;
        initItemView(view);
        // Take over the preselected gift once, on the first bind that reports one
        if (this.autoSelect && item.isIs_selected() == true) {
            item.setSelect(true);
            this.selectedGift = item;
            this.selectedPosition = position;
            this.autoSelect = false;
        }
        // Rows are redrawn from each item's own isSelect flag, so the mark shows wherever that
        // flag is set.
        Boolean valueOf = Boolean.valueOf(item.isSelect());
        holder.setVisibleOrInvisible(R.id.iv_select, valueOf.booleanValue());
        holder.loadImage(R.id.iv_gift, item.getImage_url());
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_worth, String.valueOf(item.getPrice()));
    }

    @Override // adapter.BaseAdapter
    public void onItemClick(BaseViewHolder holder, Gift item, int position, View view) {
        super.onItemClick(holder, item, position, view);
        selectItem(position, item);
    }

    /**
     * Marks the item and unmarks the previous one, then redraws both rows. Example: with row 2
     * selected, clicking row 5 marks 5, clears 2 and sets selectedPosition to 5. Clicking row 5
     * again while it is still marked changes nothing.
     */
    public final void selectItem(int position, Gift item) {
        boolean selected = item.isSelect();
        int selectedPosition = this.selectedPosition;
        if (selectedPosition != position || !selected) {
            item.setSelect(true);
            notifyItemChanged(position);
            this.selectedGift = item;
            // Skipped for the first selection, when there is no earlier position to clear.
            if (this.selectedPosition != -1) {
                Gift selectedItem = getItem(this.selectedPosition);
                if (selectedItem != null) {
                    selectedItem.setSelect(false);
                }
                notifyItemChanged(this.selectedPosition);
            }
            this.selectedPosition = position;
        }
    }

    /**
     * Leaves autoSelect as it is, so a preselected item is not applied again after clearing.
     */
    public final void clearSelection() {
        if (this.selectedPosition != -1) {
            Gift selectedItem = getItem(this.selectedPosition);
            if (selectedItem != null) {
                selectedItem.setSelect(false);
            }
            notifyItemChanged(this.selectedPosition);
        }
        this.selectedPosition = -1;
        this.selectedGift = null;
    }

    @Override // adapter.BaseAdapter
    public int getLayoutId(int viewType) {
        return R.layout.item_wish_gift;
    }
}
