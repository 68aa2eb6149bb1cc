package com.app.views;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.app.util.MLog;
import com.bravatro.kiwi.view.ScrollLayoutManager;

/**
 * LinearLayoutManager that can stop the list from scrolling and that survives a data change
 * racing a layout pass (RecyclerView's "inconsistency detected").
 */
public class WLinearLayoutManager extends ScrollLayoutManager {

    public WLinearLayoutManager(Context context) {
        super(context);
    }

    public WLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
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
