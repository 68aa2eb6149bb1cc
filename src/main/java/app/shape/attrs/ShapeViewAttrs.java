package app.shape.attrs;

import android.graphics.drawable.Drawable;

/**
 * The shape attributes of one view (colours of its normal, selected and pressed states, stroke,
 * corners, text), read by ShapeDrawableHelper. The current* methods give the value of the state
 * the view is in, falling back to the normal one when the state sets none.
 */
public class ShapeViewAttrs {

    public int solidColor;
    public int selectSolidColor;
    public int pressedSolidColor;
    public int startColor;
    public int centerColor;
    public int endColor;
    public int selectStartColor;
    public int selectCenterColor;
    public int selectEndColor;
    public int pressedStartColor;
    public int pressedCenterColor;
    public int pressedEndColor;
    public int colorOrientation = 1;
    public int strokeColor;
    public int selectStrokeColor;
    public float strokeWidth;
    public float selectStrokeWidth;
    public int strokeDirection;
    public float dashWidth;
    public float dashGap;
    public float cornersRadius;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    public int shapeView;
    public int scaleType;
    public float strokeSpace;
    public String text;
    public String selectText;
    public int textColor;
    public int selectTextColor;
    public Drawable unselectDrawable;
    public Drawable selectDrawable;
    public int drawableDirection;
    public boolean borderGradient;
    public boolean textGradient;
    public boolean selectedResetBackground = true;
    public boolean selected;
    public boolean pressed;

    /**
     * True when the view has a selected or pressed look of its own.
     */
    public boolean isStateful() {
        return selectSolidColor != 0 || selectStartColor != 0 || selectEndColor != 0 || selectStrokeColor != 0
                || pressedSolidColor != 0 || pressedStartColor != 0 || pressedEndColor != 0;
    }

    public int pick(int normal, int select, int press) {
        if (pressed && press != 0) {
            return press;
        }
        if (selected && select != 0) {
            return select;
        }
        return normal;
    }

    public int currentSolidColor() {
        return pick(solidColor, selectSolidColor, pressedSolidColor);
    }

    public int currentStartColor() {
        return pick(startColor, selectStartColor, pressedStartColor);
    }

    public int currentCenterColor() {
        return pick(centerColor, selectCenterColor, pressedCenterColor);
    }

    public int currentEndColor() {
        return pick(endColor, selectEndColor, pressedEndColor);
    }

    public int currentStrokeColor() {
        return selected && selectStrokeColor != 0 ? selectStrokeColor : strokeColor;
    }

    public float currentStrokeWidth() {
        return selected && selectStrokeWidth != 0 ? selectStrokeWidth : strokeWidth;
    }

    public float currentDashWidth() {
        return dashWidth;
    }

    public float currentDashGap() {
        return dashGap;
    }
}
