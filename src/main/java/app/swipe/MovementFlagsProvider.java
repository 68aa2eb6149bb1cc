/*
 * Lets callers choose drag and swipe directions per item instead of the layout-based defaults.
 */
package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 拖拽与滑动方向
 */
public interface MovementFlagsProvider {
    int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
