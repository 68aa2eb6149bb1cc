// Stand-in for the Ansen shape library's ConstraintLayout: a ConstraintLayout whose background is the shape that its ShapeView attributes describe.
package com.ansen.shape;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.shape.attrs.ShapeViewAttrs;
import app.shape.drawable.ShapeDrawableHelper;

public class AnsenConstraintLayout extends ConstraintLayout {
    public ShapeViewAttrs shapeAttrs;

    public AnsenConstraintLayout(Context context) {
        this(context, null);
    }

    public AnsenConstraintLayout(Context context, AttributeSet attrs) {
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

    public void setStartColor(int startColor) {
        shapeAttrs.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        shapeAttrs.endColor = endColor;
    }

    public void setStrokeWidth(float strokeWidth) {
        shapeAttrs.strokeWidth = strokeWidth;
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
