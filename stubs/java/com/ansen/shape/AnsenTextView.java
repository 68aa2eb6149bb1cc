// Stand-in for the Ansen shape library's TextView: a TextView whose background is the shape that its ShapeView attributes describe.
package com.ansen.shape;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import app.shape.attrs.ShapeViewAttrs;
import app.shape.drawable.ShapeDrawableHelper;

public class AnsenTextView extends TextView {
    public ShapeViewAttrs shapeAttrs;

    public AnsenTextView(Context context) {
        this(context, null);
    }

    public AnsenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeAttrs = ShapeDrawableHelper.parseAttributes(context, attrs);
        if (shapeAttrs.text == null) {
            shapeAttrs.text = String.valueOf(getText());
        }
        if (shapeAttrs.textColor == 0) {
            shapeAttrs.textColor = getCurrentTextColor();
        }
        updateSelectState();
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

    public void setStrokeColor(int strokeColor) {
        shapeAttrs.strokeColor = strokeColor;
    }

    public void setStrokeWidth(float strokeWidth) {
        shapeAttrs.strokeWidth = strokeWidth;
    }

    public void setSelectDrawable(int resId) {
        shapeAttrs.selectDrawable = getResources().getDrawable(resId);
    }

    public void setUnselectDrawable(int resId) {
        shapeAttrs.unselectDrawable = getResources().getDrawable(resId);
    }

    public void updateDrawable() {
        updateSelectState();
    }

    public void setSelected(boolean selected, boolean resetBackground) {
        super.setSelected(selected);
        updateSelectState();
        if (resetBackground) {
            resetBackground();
        }
    }

    private void updateSelectState() {
        boolean selected = isSelected();
        String text = selected && shapeAttrs.selectText != null ? shapeAttrs.selectText : shapeAttrs.text;
        if (shapeAttrs.selectText != null && text != null && !text.contentEquals(getText())) {
            setText(text);
        }
        int color = selected && shapeAttrs.selectTextColor != 0 ? shapeAttrs.selectTextColor : shapeAttrs.textColor;
        if (shapeAttrs.selectTextColor != 0 && color != 0) {
            setTextColor(color);
        }
        Drawable drawable = selected ? shapeAttrs.selectDrawable : shapeAttrs.unselectDrawable;
        if (drawable != null) {
            int direction = shapeAttrs.drawableDirection;
            setCompoundDrawablesWithIntrinsicBounds(direction == 0 ? drawable : null, direction == 1 ? drawable : null,
                    direction == 2 ? drawable : null, direction == 3 ? drawable : null);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (shapeAttrs != null) {
            updateSelectState();
        }
        ShapeSelection.onSelected(this, shapeAttrs);
    }
}
