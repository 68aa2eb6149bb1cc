/*
 * Shows one group's filter options as a grid of selectable text cells, with one selected after
 * each tap. Selection lives in each item's is_selected flag, and the handler hears about an item
 * both when a selected one is bound and when one is tapped.
 */
package app.userfilter;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.callback.UrlHandler;
import app.listener.NormalClickListener;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import c.y.l.m.yuanfen.R;

import com.ansen.shape.AnsenTextView;
import com.app.model.protocol.bean.UserFilter;
import com.app.util.DisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class UserFilterItemAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.item_user_filter_item;
    }

    @NonNull
    public List<UserFilter.UserFilterItem> items = new ArrayList<>();
    public UrlHandler listener;

    public UserFilterItemAdapter(@NonNull List<UserFilter.UserFilterItem> items, UrlHandler listener) {
        // Keeps the caller's list itself, so flag changes made here are seen by its owner.
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void bindItem(final BaseViewHolder holder, int position) {
        final UserFilter.UserFilterItem filterItem = items.get(position);
        if (filterItem == null) {
            return;
        }
        // three items per row
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // With a 1080 px screen and 60 dp as 180 px, each cell is (1080 - 180) / 3 = 300 px wide;
        // integer division drops any remainder.
        lp.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(60)) / 3;
        lp.height = DisplayHelper.dp2px(35);
        holder.itemView.setLayoutParams(lp);
        AnsenTextView tv_content = (AnsenTextView) holder.findView(R.id.tv_content);
        tv_content.setText(filterItem.getTitle());
        tv_content.setSelected(filterItem.isIs_selected(), true);

        // Reports the selected item on every bind, so the rebind after a tap sends it to the
        // handler again.
        if (listener != null && filterItem.isIs_selected()) {
            listener.handle(filterItem);
        }

        holder.itemView.setOnClickListener(new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                // Taps do nothing without a handler; otherwise all flags are cleared before the
                // tapped one is set, and the grid is redrawn before the handler is told.
                if (listener != null) {
                    for (UserFilter.UserFilterItem item : items) {
                        item.setIs_selected(false);
                    }
                    filterItem.setIs_selected(true);
                    notifyDataSetChanged();
                    listener.handle(filterItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
