/*
 * Shows the presenter's lucky bags as cards, each with a nested horizontal gift list, name, price
 * and optional tag image, and keeps one bag selected. Selection lives on each bag's is_selected
 * flag, and selectedBag mirrors it. Whenever a bag becomes selected, whether during binding or on
 * a click, its type is copied into the presenter's form, so submitForm sends that bag. Clicks on
 * the card or its view_click view go through selectBag, which moves the flags and rebinds every
 * row.
 */
package app.valnoto;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ansen.shape.AnsenRelativeLayout;
import com.app.model.protocol.bean.LuckyBag;
import com.draviria.m.valnoto.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import base.ImageLoader;
import app.listener.NormalClickListener;

public class ValnoToAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    private ValnoToPresenter presenter;
    /**
     * The selected bag, compared by identity with the bag at a clicked position.
     */
    private LuckyBag selectedBag;
    private ImageLoader imageLoader;

    public ValnoToAdapter(ValnoToPresenter presenter) {
        super();
        this.presenter = presenter;
        imageLoader = new ImageLoader(-1);
    }

    /**
     * Example: bag 0 is selected and bag 2 is tapped; bag 2's flag becomes true, bag 0's becomes
     * false, selectedBag becomes bag 2, form.type takes bag 2's type, and the full rebind redraws
     * both cards.
     */
    private void selectBag(int position) {
        LuckyBag bag = presenter.getBag(position);
        if (bag == null) {
            return;
        }
        // A repeat tap on the selected bag returns early, and an invalid position has already
        // returned through the null check.
        if ( selectedBag == bag){
            return;
        }
        bag.setIs_selected(true);
        if ( selectedBag != null){
            selectedBag.setIs_selected(false);
        }
        selectedBag = bag;
        // Without a form, the selection is only visual and no type is recorded.
        if( presenter.getForm() != null && selectedBag != null ){
            presenter.getForm().type = selectedBag.getType();
        }
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        LuckyBag bag = presenter.getBag(position);
        if (bag == null) {
            return;
        }
        // Only the first card has no gap above it.
        holder.setVisibility(R.id.view_gap, position == 0 ? View.GONE : View.VISIBLE);
        RecyclerView rv_gifts = (RecyclerView) holder.findView(R.id.recyclerview_lucky_bags_gift);
        rv_gifts.setItemAnimator(null);
        // A new layout manager and GiftAdapter are set on every bind, so a recycled card always
        // shows the current bag's gifts.
        rv_gifts.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv_gifts.setAdapter(new GiftAdapter(presenter, bag.getGifts()));
        AnsenRelativeLayout root_view = (AnsenRelativeLayout) holder.findView(R.id.root_view);
        AnsenRelativeLayout outer_bg = (AnsenRelativeLayout) holder.findView(R.id.outer_bg);
        AnsenRelativeLayout rl_name = (AnsenRelativeLayout) holder.findView(R.id.rl_name);
        if (bag.isIs_selected()) {
            // Binding a bag that arrives already selected from the server also records it and sets
            // the form type, so an initial selection works without a click.
            selectedBag = bag;
            if( presenter.getForm() != null && selectedBag != null ){
                presenter.getForm().type = selectedBag.getType();
            }
            rv_gifts.setAlpha(1f);
            rl_name.setSelected(true);
            outer_bg.setSelected(true);
            // The selected background depends on the bag's kind: king first, then blind box, then
            // a default shape.
            if (bag.isKing()) {
                root_view.setBackgroundResource(R.mipmap.bg_lucky_bag_king_select);
            } else if( bag.isBlindBox() ) {
                root_view.setBackgroundResource(R.drawable.shape_bg_lucky_bag_blind);
            } else {
                root_view.setBackgroundResource(R.drawable.shape_bg_lucky_bag_king);
            }
        } else {
            // Holders are recycled, so the unselected branch must undo every selected-state
            // change: opacity, the selected flags and the background.
            rv_gifts.setAlpha(0.5f);
            rl_name.setSelected(false);
            outer_bg.setSelected(false);
            root_view.setStartColor(0xFFFAFAFA);
            root_view.setCenterColor(0xFFFAFAFA);
            root_view.setEndColor(0xFFFAFAFA);
            root_view.resetBackground();
        }
        holder.setText(R.id.tv_bag_name, bag.getName() );
        holder.setText(R.id.tv_diamonds, String.valueOf( bag.getPrice() ));
        // A bag with no tag URL hides the tag; otherwise the tag follows the same full or half
        // opacity as the gift list.
        if( TextUtils.isEmpty( bag.getTag_url() )){
            holder.setVisibility(R.id.iv_tag,View.GONE);
        } else {
            imageLoader.load( bag.getTag_url(), holder.getImageView( R.id.iv_tag) );
            holder.setVisibility(R.id.iv_tag,View.VISIBLE);
            holder.findView(R.id.iv_tag).setAlpha(bag.isIs_selected() ? 1f : 0.5f );
        }
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        BagClickListener clickListener = new BagClickListener(holder);
        // Both views share one listener, and either id leads to selectBag.
        holder.setClickListenerNoAccess(R.id.root_view, clickListener);
        holder.setClickListenerNoAccess(R.id.view_click, clickListener);
    }

    @Override
    public int getItemCount() {
        return presenter.getBags().size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lucky_bag;
    }

    class BagClickListener extends NormalClickListener {

        private BaseViewHolder holder;

        public BagClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }


        @Override
        public void onNormalClick(View v) {
            // The position is read at click time so that it matches the holder's current row.
            int position = holder.getAdapterPosition();
            if (v.getId() == R.id.root_view || v.getId() == R.id.view_click ) {
                selectBag(position);
            }

        }
    }

}
