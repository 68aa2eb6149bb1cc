package addwish;

import android.text.TextUtils;
import android.view.View;

import com.app.model.protocol.bean.WishChild;

import java.util.List;

import adapter.BaseAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import app.adapter.BaseViewHolder;
import z.albert.wish_list_f.R;

/**
 * Choices of a new wish. The selectable adapter lists the return ways, where a second tap takes
 * the choice back; the other lists the gift counts, where one is always chosen.
 */
public class WishChildAdapter extends BaseAdapter<WishChild, BaseViewHolder> {
    public Function4<? super BaseViewHolder, ? super WishChild, ? super Integer, ? super View, Unit> itemClickListener;

    public void setOnItemClickListener(Function4<? super BaseViewHolder, ? super WishChild, ? super Integer, ? super View, Unit> listener) {
        this.itemClickListener = listener;
    }

    public AddWishPresenter presenter;
    public boolean selectable = false;
    public WishChild selectedItem;
    public String selectedValue;

    public WishChildAdapter(AddWishPresenter presenter) {
        this.presenter = presenter;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public WishChild getSelectedItem() {
        return selectedItem;
    }

    /**
     * Preselects the choice whose count (or way title) equals value.
     */
    public void setSelectedValue(Object value) {
        selectedValue = value == null ? null : String.valueOf(value);
        selectedItem = null;
        for (WishChild child : getChildren()) {
            if (matches(child, selectedValue)) {
                selectedItem = child;
                break;
            }
        }
    }

    public final boolean matches(WishChild child, String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return selectable ? TextUtils.equals(child.getTitle(), value) : TextUtils.equals(String.valueOf(child.getNum()), value);
    }

    public final List<WishChild> getChildren() {
        return selectable ? presenter.getWays() : presenter.getNumbers();
    }

    @Override
    public int getItemCount() {
        return getChildren().size();
    }

    @Override
    public WishChild getItem(int position) {
        return getChildren().get(position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_wish_child;
    }

    @Override
    public void bindItem(BaseViewHolder holder, WishChild item, int position) {
        holder.setText(R.id.tv_title, selectable ? item.getTitle() : String.valueOf(item.getNum()));
        holder.setSelected(R.id.tv_title, item == selectedItem);
        bindItemClick(holder.itemView);
    }

    @Override
    public void onItemClick(BaseViewHolder holder, WishChild item, int position, View view) {
        if (selectable && item == selectedItem) {
            selectedItem = null;
        } else {
            selectedItem = item;
        }
        notifyDataSetChanged();
        if (itemClickListener != null) {
            itemClickListener.invoke(holder, item, position, view);
        }
    }
}
