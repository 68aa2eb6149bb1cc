/*
 * A custom View that draws path strings through a ChatApi drawer. Paths come from setPaths or,
 * after inflation, from a String tag. Measuring asks the drawer for its content size plus padding,
 * layout gives the drawer the padded bounds, and drawing hands the canvas to it.
 */
package com.velnonex.refresh.pathview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import pathdrawable.ChatApi;

public class PathsView extends View {
    public ChatApi drawer = new ChatApi();

    public PathsView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PathsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet, 0);
    }

    public PathsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.init(context, attributeSet, defStyleAttr);
    }

    public void setPaths(String... paths) {
        this.drawer.setPaths(paths);
    }

    public final void init(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // This replaces the drawer created at field initialisation, so every constructor ends with
        // a fresh ChatApi.
        this.drawer = new ChatApi();
    }

    @Override
    public void onDraw(Canvas canvasObj) {
        super.onDraw(canvasObj);
        this.drawer.draw(canvasObj);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only a String tag is used, and it is wrapped as a single-element path array.
        if(this.getTag() instanceof String) {
            this.setPaths(new String[]{this.getTag().toString()});
        }
    }

    @Override
    public void onLayout(boolean isChanged, int l, int t, int r, int b) {
        super.onLayout(isChanged, l, t, r, b);
        // Bounds run from the left and top padding to the width or height minus the right or
        // bottom padding, clamped so the right edge is never below the left. For example, l=0,
        // r=50 with left and right padding of 30 gives right = max(20, 30) = 30, an empty width.
        this.drawer.setBounds(this.getPaddingLeft(), this.getPaddingTop(), Math.max(r - l - this.getPaddingRight(), this.getPaddingLeft()), Math.max(b - t - this.getPaddingBottom(), this.getPaddingTop()));
    }

    @Override
    public void onMeasure(int measureSpec, int heightMeasureSpec) {
        // The wanted size is the drawer's content plus padding, and resolveSize fits it to the
        // parent's spec: under AT_MOST 100 a wanted 120 becomes 100, and under EXACTLY the spec
        // size wins.
        this.setMeasuredDimension(View.resolveSize(this.drawer.getContentWidth() + this.getPaddingLeft() + this.getPaddingRight(), measureSpec), View.resolveSize(this.drawer.getContentHeight() + this.getPaddingTop() + this.getPaddingBottom(), heightMeasureSpec));
    }
}
