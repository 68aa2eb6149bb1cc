// Stand-in for the Ansen shape library's View: a View whose background is the shape that its ShapeView attributes describe.
package com.ansen.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.shape.attrs.ShapeViewAttrs;
import app.shape.drawable.ShapeDrawableHelper;

public class AnsenView extends View {
    public ShapeViewAttrs shapeAttrs;

    public AnsenView(Context context) {
        this(context, null);
    }

    public AnsenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeAttrs = ShapeDrawableHelper.parseAttributes(context, attrs);
        resetBackground();
    }

    public void resetBackground() {
        ShapeDrawableHelper.applyBackground(this, shapeAttrs);
    }

    public void setStartColor(int startColor) {
        shapeAttrs.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        shapeAttrs.endColor = endColor;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        ShapeSelection.onSelected(this, shapeAttrs);
    }
}
