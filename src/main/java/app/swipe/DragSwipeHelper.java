/*
 * Wraps ItemTouchHelper around a DragSwipeCallback and exposes that callback's setters. Callers
 * configure drag, swipe and listeners through the helper they attach.
 */
package app.swipe;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * 拖拽滑动功能
 */
public class DragSwipeHelper extends ItemTouchHelper {

    /**
     * This is the same instance handed to ItemTouchHelper, so the setters below change live
     * behaviour.
     */
    public DragSwipeCallback callback;

    /**
     * Uses a fresh callback with swipe and long-press drag both disabled.
     */
    public DragSwipeHelper() {
        this(new DragSwipeCallback());
    }

    public DragSwipeHelper(DragSwipeCallback dragSwipeCallback) {
        super(dragSwipeCallback);
        this.callback = dragSwipeCallback;
    }

    public void setLongPressDragEnabled(boolean z) {
        this.callback.setLongPressDragEnabled(z);
    }

    public void setMoveListener(SwipeListener swipeListener) {
        this.callback.setMoveListener(swipeListener);
    }

    public void setSwipeEnabled(boolean z) {
        this.callback.setSwipeEnabled(z);
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.callback.setSelectionListener(selectionListener);
    }

    public void setMovementFlagsProvider(MovementFlagsProvider movementFlagsProvider) {
        this.callback.setMovementFlagsProvider(movementFlagsProvider);
    }
}
