// Stand-in for the Ansen shape library's ImageView: a ImageView whose background is the shape that its ShapeView attributes describe.
package com.ansen.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.shape.attrs.ShapeViewAttrs;
import app.shape.drawable.ShapeDrawableHelper;

public class AnsenImageView extends ImageView {
    public ShapeViewAttrs shapeAttrs;

    public AnsenImageView(Context context) {
        this(context, null);
    }

    public AnsenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeAttrs = ShapeDrawableHelper.parseAttributes(context, attrs);
        resetBackground();
    }

    public void resetBackground() {
        ShapeDrawableHelper.applyBackground(this, shapeAttrs);
    }

    public void setStrokeColor(int strokeColor) {
        shapeAttrs.strokeColor = strokeColor;
        resetBackground();
    }

    public void setStrokeWidth(float strokeWidth) {
        shapeAttrs.strokeWidth = strokeWidth;
        resetBackground();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        ShapeSelection.onSelected(this, shapeAttrs);
    }
}
