package com.app.views;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.util.MLog;

/**
 * GridLayoutManager that can stop the grid from scrolling and that survives a data change
 * racing a layout pass.
 */
public class WGridLayoutManager extends GridLayoutManager {

    public boolean scrollEnabled = true;

    public WGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public WGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            MLog.e("layout", "inconsistency " + e.getMessage());
        }
    }
}
