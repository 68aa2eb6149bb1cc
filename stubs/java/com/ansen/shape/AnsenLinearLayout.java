// Stand-in for the Ansen shape library's LinearLayout: a LinearLayout whose background is the shape that its ShapeView attributes describe.
package com.ansen.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.shape.attrs.ShapeViewAttrs;
import app.shape.drawable.ShapeDrawableHelper;

public class AnsenLinearLayout extends LinearLayout {
    public ShapeViewAttrs shapeAttrs;

    public AnsenLinearLayout(Context context) {
        this(context, null);
    }

    public AnsenLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeAttrs = ShapeDrawableHelper.parseAttributes(context, attrs);
        resetBackground();
    }

    public void resetBackground() {
        ShapeDrawableHelper.applyBackground(this, shapeAttrs);
    }

    public void setSolidColor(int solidColor) {
        shapeAttrs.solidColor = solidColor;
    }

    public void setTopLeftRadius(float topLeftRadius) {
        shapeAttrs.topLeftRadius = topLeftRadius;
    }

    public void setTopRightRadius(float topRightRadius) {
        shapeAttrs.topRightRadius = topRightRadius;
    }

    public void setBottomLeftRadius(float bottomLeftRadius) {
        shapeAttrs.bottomLeftRadius = bottomLeftRadius;
    }

    public void setBottomRightRadius(float bottomRightRadius) {
        shapeAttrs.bottomRightRadius = bottomRightRadius;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        ShapeSelection.onSelected(this, shapeAttrs);
    }
}
