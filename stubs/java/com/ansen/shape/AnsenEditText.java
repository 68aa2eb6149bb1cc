// Stand-in for the Ansen shape library's EditText: a EditText whose background is the shape that its ShapeView attributes describe.
package com.ansen.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import app.shape.attrs.ShapeViewAttrs;
import app.shape.drawable.ShapeDrawableHelper;

public class AnsenEditText extends EditText {
    public ShapeViewAttrs shapeAttrs;

    public AnsenEditText(Context context) {
        this(context, null);
    }

    public AnsenEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AnsenEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shapeAttrs = ShapeDrawableHelper.parseAttributes(context, attrs);
        resetBackground();
    }

    public void resetBackground() {
        ShapeDrawableHelper.applyBackground(this, shapeAttrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        ShapeSelection.onSelected(this, shapeAttrs);
    }
}
