package com.app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the items of a list or grid: space below each row, and between the columns of a
 * grid. The first headerCount items (banners, titles) get none.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int space;
    public int headerCount;
    public boolean includeEdge;
    public int spanCount;

    public SpaceItemDecoration(int space, int headerCount, int spanCount) {
        this(space, headerCount, false, spanCount);
    }

    public SpaceItemDecoration(int space, int headerCount, boolean includeEdge, int spanCount) {
        this.space = space;
        this.headerCount = headerCount;
        this.includeEdge = includeEdge;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position < 0) {
            return;
        }
        int columns = spanCount;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            columns = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        if (columns <= 1) {
            outRect.bottom = space;
            return;
        }
        int column = position % columns;
        if (includeEdge) {
            outRect.left = space - column * space / columns;
            outRect.right = (column + 1) * space / columns;
            if (position < columns) {
                outRect.top = space;
            }
        } else {
            outRect.left = column * space / columns;
            outRect.right = space - (column + 1) * space / columns;
        }
        outRect.bottom = space;
    }
}
