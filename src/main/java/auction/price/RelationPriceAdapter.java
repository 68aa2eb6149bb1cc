/*
 * Shows the presenter's relation list as selectable chips, using the same layout as the duration
 * chips. Each Relation object's select flag holds the selection. A click flips the flags and
 * refreshes. The rebind of the selected row then stores it in selectedRelation and copies its
 * relation value into the presenter's form.relation.
 */
package auction.price;

import android.view.View;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.AuctionsConfigP;
import com.module.lantaren.R;

import app.listener.NormalClickListener;

public class RelationPriceAdapter extends BaseRecyclerAdapter {

    public AuctionPricePresenter presenter;
    /**
     * Set only in bindItem, so it follows the last selected relation that was bound.
     */
    public AuctionsConfigP.Relation selectedRelation;
    public RelationPriceAdapter(AuctionPricePresenter pre) {
        presenter = pre;

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_auction_price_setting;
    }

    @Override
    public int getItemCount() {
        return presenter.getRelations().size();
    }


    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        AuctionsConfigP.Relation r = presenter.getRelation(position);
        if (null == r) {
            return;
        }
        holder.setText(R.id.tv_choose, r.getTitle());
        ((AnsenTextView)holder.findView(R.id.tv_choose)).setSelected(r.isSelect());

        // Because loadConfig preselects the first relation, the first bind writes a default into
        // form.relation before any click.
        if(r.isSelect()){
            selectedRelation = r;
            if(presenter.getForm() != null && presenter.getForm() != null){
                presenter.getForm().relation = selectedRelation.getRelation();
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
            // During layout changes this can be -1; getRelation returns null for it, and
            // selectRelation exits.
            final int position = holder.getAdapterPosition();
            if (v.getId() == R.id.tv_choose) {
                handleRelationSelect(position);
            }
        }
    }

    private void handleRelationSelect(int position) {
        selectRelation(position);
    }


    public final void selectRelation(int position){
        AuctionsConfigP.Relation r = presenter.getRelation(position);
        if (null == r) {
            return;
        }
        // Identity comparison with the stored selection avoids a redundant refresh when the chosen
        // chip is tapped again.
        if(selectedRelation == r){
            return;
        }
        // Only the flags change here. The refresh that follows makes bindItem update
        // selectedRelation and form.relation. For example, tapping row 1 while row 0 is selected
        // leaves row 1 as the only flagged row.
        r.setSelect(true);
        if(selectedRelation != null){
            selectedRelation.setSelect(false);
        }
        notifyDataSetChanged();
    }
}
