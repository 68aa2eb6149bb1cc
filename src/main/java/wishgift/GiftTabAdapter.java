package wishgift;

import android.view.View;

import com.app.model.protocol.bean.GiftP;

import adapter.BaseAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import app.adapter.BaseViewHolder;
import gift.wish.GiftPresenter;
import z.albert.wish_list_f.R;

/**
 * Gift category tabs over the wish gift picker; one is selected at a time.
 */
public class GiftTabAdapter extends BaseAdapter<GiftP, BaseViewHolder> {
    public Function4<? super BaseViewHolder, ? super GiftP, ? super Integer, ? super View, Unit> itemClickListener;

    public void setOnItemClickListener(Function4<? super BaseViewHolder, ? super GiftP, ? super Integer, ? super View, Unit> listener) {
        this.itemClickListener = listener;
    }

    public GiftPresenter presenter;
    public GiftP selectedTab;
    public int selectedPosition = -1;

    public GiftTabAdapter(GiftPresenter presenter) {
        this.presenter = presenter;
    }

    public GiftP getSelectedTab() {
        return selectedTab;
    }

    public void setSelected(int position, GiftP tab) {
        int before = selectedPosition;
        selectedPosition = position;
        selectedTab = tab;
        if (before >= 0) {
            notifyItemChanged(before);
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_wish_gift_tab;
    }

    @Override
    public void bindItem(BaseViewHolder holder, GiftP item, int position) {
        holder.setTextSelected(R.id.tv_title, item.getTitle(), item == selectedTab);
        bindItemClick(holder.itemView);
    }

    @Override
    public void onItemClick(BaseViewHolder holder, GiftP item, int position, View view) {
        setSelected(position, item);
        if (itemClickListener != null) {
            itemClickListener.invoke(holder, item, position, view);
        }
    }
}
