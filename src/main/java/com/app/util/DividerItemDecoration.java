package com.app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line between the items of a list: orientation 1 (vertical list) draws it below each item,
 * 0 (horizontal) to the right. The colour is a resource id or a colour value; the thickness in
 * dp (1 when not given).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public int orientation;
    public int thickness;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration(Context context, int orientation, int color) {
        this(context, orientation, color, 1f);
    }

    public DividerItemDecoration(Context context, int orientation, int color, float thicknessDp) {
        this.orientation = orientation;
        this.thickness = Math.max(1, DisplayHelper.dp2px(thicknessDp));
        int value = color;
        try {
            value = ContextCompat.getColor(context, color);
        } catch (Exception ignored) {
        }
        paint.setColor(value);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == 1) {
            outRect.set(0, 0, 0, thickness);
        } else {
            outRect.set(0, 0, thickness, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 1) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + thickness, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + thickness, child.getBottom(), paint);
            }
        }
    }
}
