/*
 * ItemTouchHelper callback that allows drag-to-reorder and no swiping. Items of the TYPE_ADD view
 * type stay fixed, and a move is accepted only between items of the same view type. Accepted moves
 * are forwarded to the adapter when it implements ItemMoveListener. View holders implementing
 * ItemStateListener are told when a drag picks them up and when it releases them.
 */
package app.recycler.drag;

import album.AlbumAdapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * recyclerView拖拽滑动回调类
 */
public class DragTouchCallback extends ItemTouchHelper.Callback {

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Called by the helper when an item's interaction ends, so this is where the release is
        // reported.
        if (viewHolder instanceof ItemStateListener) {
            //拖拽结束回调
            ItemStateListener listener = (ItemStateListener) viewHolder;
            listener.onItemCleared();
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Items of TYPE_ADD get no drag or swipe flags, so the helper never picks them
        // up.
        if (viewHolder.getItemViewType() == AlbumAdapter.TYPE_ADD)
            return makeMovementFlags(0, 0);

        // Grid layouts allow dragging in all four directions; any other layout manager, including
        // a null one, allows only up and down.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags = 0;
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager)
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                    | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        else dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        // Because TYPE_ADD items are never picked up, this also stops a dragged item from swapping
        // with the TYPE_ADD item.
        if (holder.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // True is returned even when the adapter is not an ItemMoveListener and nothing was
        // reordered.
        RecyclerView.Adapter moveAdapter = recyclerView.getAdapter();
        if (moveAdapter instanceof ItemMoveListener) {
            //拖拽移动回调
            ItemMoveListener moveListener = (ItemMoveListener) moveAdapter;
            // Adapter positions reflect swaps already made, so a long drag reports one step at a
            // time, e.g. 2 to 3, then 3 to 4.
            moveListener.onItemMove(holder.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        //不处理滑动效果
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The helper reports the end of a drag as IDLE with a null holder, so only a pickup
        // notifies here and the release is reported in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemStateListener) {
                //拖拽选中回调
                ItemStateListener listener = (ItemStateListener) viewHolder;
                listener.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // With swipe disabled and zero swipe flags, onSwiped is never reached.
        return false;
    }
}
