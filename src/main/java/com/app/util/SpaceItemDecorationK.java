package com.app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps around items: one space on every side, or a horizontal and a vertical gap (each
 * split between the two neighbours).
 */
public class SpaceItemDecorationK extends RecyclerView.ItemDecoration {

    public Integer space;
    public int horizontal;
    public int vertical;

    public SpaceItemDecorationK(Integer space) {
        this(space, 0, 0);
    }

    public SpaceItemDecorationK(Integer space, int horizontal, int vertical) {
        this.space = space;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int h = horizontal;
        int v = vertical;
        if (h == 0 && v == 0 && space != null) {
            h = space;
            v = space;
        }
        outRect.left = h / 2;
        outRect.right = h - h / 2;
        outRect.top = v / 2;
        outRect.bottom = v - v / 2;
    }
}
