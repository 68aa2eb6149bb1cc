// Stand-in for the Ansen shape library's RelativeLayout: a RelativeLayout whose background is the shape that its ShapeView attributes describe.
package com.ansen.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.shape.attrs.ShapeViewAttrs;
import app.shape.drawable.ShapeDrawableHelper;

public class AnsenRelativeLayout extends RelativeLayout {
    public ShapeViewAttrs shapeAttrs;

    public AnsenRelativeLayout(Context context) {
        this(context, null);
    }

    public AnsenRelativeLayout(Context context, AttributeSet attrs) {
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

    public void setCenterColor(int centerColor) {
        shapeAttrs.centerColor = centerColor;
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
