/*
 * Gives ItemTouchHelper the drag and swipe rules for a RecyclerView and forwards the resulting
 * gestures to pluggable listeners. Movement directions come from a MovementFlagsProvider when one
 * is set, and otherwise from the layout manager's type and orientation. Swipe and long-press drag
 * both stay off until enabled through their setters. While swiping, the item fades in proportion
 * to how far it has moved.
 */
package app.swipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 拖拽滑动功能
 */
public class DragSwipeCallback extends ItemTouchHelper.Callback {

    /**
     * When non-null, this overrides the layout-based defaults in getMovementFlags.
     */
    public MovementFlagsProvider flagsProvider;
    public boolean swipeEnabled;
    public boolean longPressDragEnabled;
    public SelectionListener selectionListener;
    public SwipeListener moveListener;

    public void setLongPressDragEnabled(boolean z) {
        this.longPressDragEnabled = z;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The idle state 0 is reported here, because onSelectedChanged does not forward state 0.
        SelectionListener selectionListener2 = this.selectionListener;
        if (selectionListener2 != null) {
            selectionListener2.onSelectedChanged(viewHolder, 0);
        }
    }

    public void setMoveListener(SwipeListener swipeListener) {
        this.moveListener = swipeListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        MovementFlagsProvider movementFlagsProvider = this.flagsProvider;
        if (movementFlagsProvider != null) {
            return makeMovementFlags(movementFlagsProvider.getDragFlags(recyclerView, viewHolder), this.flagsProvider.getSwipeFlags(recyclerView, viewHolder));
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager is checked first because it is also a LinearLayoutManager. Grids drag
        // in all four directions (15 = UP|DOWN|LEFT|RIGHT) and swipe across the scroll axis: 3 =
        // UP|DOWN when horizontal (orientation 0), and 12 = LEFT|RIGHT when vertical.
        if (layoutManager instanceof GridLayoutManager) {
            if (((LinearLayoutManager) layoutManager).getOrientation() == 0) {
                return makeMovementFlags(15, 3);
            }
            return makeMovementFlags(15, 12);
        } else if (!(layoutManager instanceof LinearLayoutManager)) {
            // Any other layout manager gets neither drag nor swipe.
            return makeMovementFlags(0, 0);
        } else {
            // Lists drag along the scroll axis and swipe across it: a horizontal list drags
            // LEFT|RIGHT and swipes UP|DOWN, and a vertical list does the reverse.
            if (((LinearLayoutManager) layoutManager).getOrientation() == 0) {
                return makeMovementFlags(12, 3);
            }
            return makeMovementFlags(3, 12);
        }
    }

    public void setSwipeEnabled(boolean z) {
        this.swipeEnabled = z;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return this.swipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return this.longPressDragEnabled;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float f2, int i, boolean z) {
        // Applies only while swiping (action state 1). For example, an item in a vertical list
        // that is 1000px wide and moved 250px across gets alpha 1 - 250/1000 = 0.75, reaching 0 at
        // a full width. Layout managers that are not linear keep full opacity.
        if (i == 1) {
            float f4 = 1.0f;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                if (orientation == 0) {
                    f4 = 1.0f - (Math.abs(f2) / ((float) viewHolder.itemView.getHeight()));
                } else if (orientation == 1) {
                    f4 = 1.0f - (Math.abs(f) / ((float) viewHolder.itemView.getWidth()));
                }
            }
            viewHolder.itemView.setAlpha(f4);
        }
        // The base call still translates the item by the offsets.
        super.onChildDraw(canvas, recyclerView, viewHolder, f, f2, i, z);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        SwipeListener swipeListener = this.moveListener;
        if (swipeListener != null) {
            return swipeListener.onMove(viewHolder, viewHolder2);
        }
        // Without a listener every move is refused, so dragging does not reorder anything.
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        super.onSelectedChanged(viewHolder, i);
        SelectionListener selectionListener2 = this.selectionListener;
        // Only the start of a drag or swipe is forwarded here.
        if (selectionListener2 != null && i != 0) {
            selectionListener2.onSelectedChanged(viewHolder, i);
        }
    }

    public void setSelectionListener(SelectionListener selectionListener2) {
        this.selectionListener = selectionListener2;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        SwipeListener swipeListener = this.moveListener;
        if (swipeListener != null) {
            // The swipe direction is dropped, and the listener receives only the holder.
            swipeListener.onSwiped(viewHolder);
        }
    }

    public void setMovementFlagsProvider(MovementFlagsProvider movementFlagsProvider) {
        this.flagsProvider = movementFlagsProvider;
    }
}
