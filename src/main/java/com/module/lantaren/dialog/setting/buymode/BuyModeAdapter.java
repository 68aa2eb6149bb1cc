/*
 * Shows room modes as selectable rows, each with a title and a price, and tracks the chosen mode
 * through the is_selected flag on the RoomMode items themselves. A row click clears the flag on
 * every item, sets it on the clicked one and reports that mode to the OnModeSelectedListener. The
 * adapter does not redraw itself after a click, so the listener has to refresh it.
 */
package com.module.lantaren.dialog.setting.buymode;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.view.View;

import com.ansen.shape.AnsenRelativeLayout;
import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.RoomMode;
import com.module.lantaren.R;

import app.listener.NormalClickListener;

import java.util.List;

public class BuyModeAdapter  extends BaseRecyclerAdapter<BaseViewHolder> {

    /**
     * Held by reference, not copied. It stays null until update is called, and getItemCount treats
     * null as zero rows.
     */
    public List<RoomMode> modes;

    public OnModeSelectedListener listener;

    public void setListener(OnModeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        RoomMode mode = modes.get(position);
        if(mode==null){
            return;
        }

        AnsenTextView tvTitle = (AnsenTextView) holder.findView(R.id.tv_title);
        AnsenTextView tvPrice = (AnsenTextView) holder.findView(R.id.tv_price);
        AnsenRelativeLayout container = (AnsenRelativeLayout) holder.findView(R.id.container);
        tvPrice.setText(String.valueOf(mode.getPrice()));
        tvTitle.setText(mode.getTitle());

        // Both branches set the state explicitly because row views are recycled and may still show
        // the previous item's selection.
        if (mode.isIs_selected()){
            tvTitle.setSelected(true,true);
            tvPrice.setSelected(true,true);
            container.setSelected(true);
        } else {
            tvTitle.setSelected(false,true);
            tvPrice.setSelected(false,true);
            container.setSelected(false);
        }
        holder.setItemClickListener(itemClickListener, position);
    }

    public NormalClickListener itemClickListener =new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            // The position is read from a tag keyed by the clicked view's own id; bindItem hands
            // the position to setItemClickListener for each row.
            int position= (int) v.getTag(v.getId() );
            RoomMode mode = modes.get(position);
            for (RoomMode vm:modes) {
                vm.setIs_selected(false);

            }
            mode.setIs_selected(true);
            if (listener!=null)
                listener.onModeSelected(mode);
        }
    };

    @Override
    public int getItemCount() {
        if (modes == null) {
            return 0;
        } else {
            return modes.size();
        }
    }


    public void update(List<RoomMode> list){
        modes = list;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lantaren_room_buy_mode;
    }


    public interface OnModeSelectedListener {
        void onModeSelected(RoomMode recharge);
    }
}
