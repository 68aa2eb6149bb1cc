/*
 * Shows PopupItem rows in a RecyclerView, one text per row with a divider line. The adapter holds
 * the caller's list object, not a copy, so later changes to that list appear after a notify. A row
 * click reads its position back from the view tag and passes it to the listener given in the
 * constructor.
 */
package popup;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.base.R;

import java.util.ArrayList;
import java.util.List;

public class PopupAdapter extends  BaseRecyclerAdapter<BaseViewHolder> {

    public List<PopupItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getLayoutId() {
        // Returns layoutId, which starts as item_easy_popu until setLayoutId changes it, so the
        // item layout must be set before rows are created.
        return getItemLayoutId();
    }

    public int layoutId = R.layout.item_easy_popu;

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getItemLayoutId() {
        return layoutId;
    }

    public PopupAdapter(@NonNull List<PopupItem> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        PopupItem item = null;
        try {
            // A position that is no longer in the list, for example after the list shrank, leaves
            // the row unbound instead of crashing.
            item = items.get(position);
        } catch (Exception e) {
            return;
        }
        // The divider is made invisible, not gone, on the row isLastItem flags, so every row keeps
        // the same height.
        holder.setVisibleOrInvisible(R.id.v_line, !isLastItem(position));
        holder.setText(R.id.tv_text, item.getText());
        holder.setItemClickListener(itemClickListener, position);
    }

    public ItemClickListener listener;

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is called without a null check, so a listener must be supplied at
            // construction.
            listener.onItemClick(v, (int) v.getTag(v.getId()));
        }
    };

    public interface ItemClickListener {

        void onItemClick(View v, int position);
    }

}
