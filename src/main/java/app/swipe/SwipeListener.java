/*
 * Carries out the data change for a drag move or a completed swipe; returning true from onMove
 * accepts the move.
 */
package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 拖拽移动与滑动监听器
 */
public interface SwipeListener {
    boolean onMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2);

    void onSwiped(RecyclerView.ViewHolder viewHolder);
}
