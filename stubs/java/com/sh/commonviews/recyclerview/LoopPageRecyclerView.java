// Stand-in for the common-views page RecyclerView: one page at a time, snapped with a PagerSnapHelper (no looping).
package com.sh.commonviews.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class LoopPageRecyclerView extends RecyclerView {

    public LoopPageRecyclerView(Context context) {
        this(context, null);
    }

    public LoopPageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public void setPageAdapter(Adapter<?> adapter) {
        setAdapter(adapter);
    }

    public void setCurrentItem(int position) {
        Adapter<?> adapter = getAdapter();
        if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
            scrollToPosition(position);
        }
    }

    public void notifyDataSetChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
