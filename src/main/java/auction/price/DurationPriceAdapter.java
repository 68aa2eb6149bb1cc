/*
 * Shows the presenter's duration list as selectable chips. Each Duration object's select flag
 * holds the selection, and the adapter keeps no separate state. A click flips the flags and
 * refreshes the list. The rebind of the selected row then records it in selectedDuration and
 * copies its day value into the presenter's form.days.
 */
package auction.price;

import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.AuctionsConfigP;
import com.module.lantaren.R;

import app.listener.NormalClickListener;

public class DurationPriceAdapter extends BaseRecyclerAdapter {
    public AuctionPricePresenter presenter;


    /**
     * Updated only in bindItem, so it tracks the last selected row that was bound, not the last
     * tap.
     */
    public AuctionsConfigP.Duration selectedDuration;

    public DurationPriceAdapter(AuctionPricePresenter pre) {
        presenter = pre;

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_auction_price_setting;
    }

    @Override
    public int getItemCount() {
        return presenter.getDurations().size();
    }


    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        AuctionsConfigP.Duration d = presenter.getDuration(position);
        if (null == d) {
            return;
        }
        holder.setText(R.id.tv_choose, d.getTitle());
        ((AnsenTextView)holder.findView(R.id.tv_choose)).setSelected(d.isSelect());
        // form.days is set here, during binding, not in selectDuration. With the first item
        // preselected by loadConfig, the first bind sets the default.
        if(d.isSelect()){
            selectedDuration = d;
            if(presenter.getForm() != null && presenter.getForm() != null){
                presenter.getForm().days = selectedDuration.getDay();
            }
        }
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        ItemClickListener itemClickListener = new ItemClickListener(holder);
        holder.setClickListenerNoAccess(R.id.tv_choose, itemClickListener);
    }

    public class ItemClickListener extends NormalClickListener {
        public BaseViewHolder holder;

        public ItemClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }
        @Override
        public void onNormalClick(View v) {
            // May be -1 while the list is changing; getDuration then returns null and the click is
            // ignored.
            final int position = holder.getAdapterPosition();
            if (v.getId() == R.id.tv_choose) {
                DurationPriceAdapter.this.onItemChoose(position);
            }
        }
    }

    private void onItemChoose(int position) {
        selectDuration(position);
    }

    public final void selectDuration(int position){
        AuctionsConfigP.Duration d = presenter.getDuration(position);
        if (null == d) {
            return;
        }
        // Tapping the current selection changes nothing and skips the refresh.
        if(selectedDuration == d){
            return;
        }
        // Example: row 0 is selected and row 2 is tapped. Row 2 is set true and row 0 false, and
        // then the refresh rebinds row 2, which assigns selectedDuration and form.days.
        d.setSelect(true);
        if(selectedDuration != null){
            selectedDuration.setSelect(false);
        }

        notifyDataSetChanged();
    }



}
