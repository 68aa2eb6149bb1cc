/*
 * Told when an item's drag or swipe starts, and with 0 when it is released.
 */
package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 拖拽选中
 */
public interface SelectionListener {
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i);
}
