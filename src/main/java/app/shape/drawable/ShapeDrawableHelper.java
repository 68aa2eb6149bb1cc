/*
 * Reads ShapeView XML attributes into a ShapeViewAttrs and turns them into view backgrounds built
 * from GradientDrawable. applyBackground copies the view's selected state into the attrs and sets
 * the pressed flag. It then calls createDrawable once for each state it needs. createDrawable
 * builds from the attrs' current values, so those flags must be set before each call. When a
 * stroke direction is set, createLayerDrawable wraps the shape in a LayerDrawable whose insets
 * keep only the chosen edges' stroke inside the bounds, and corners are dropped. The two
 * orientation methods convert between the integer stored for color_orientation and
 * GradientDrawable.Orientation.
 */
package app.shape.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.ansen.shape.R;

import app.shape.attrs.ShapeViewAttrs;

/**
 * 负责 GradientDrawable 构建与 Drawable 组装。
 */
public class ShapeDrawableHelper {

    /**
     * Inverse of intToOrientation for codes 1 to 8. Any other orientation, null included, falls
     * through to 1, the same code that LEFT_RIGHT gets.
     */
    public static int orientationToInt(GradientDrawable.Orientation orientation) {
        if (orientation == GradientDrawable.Orientation.LEFT_RIGHT) {
            return 1;
        } else if (orientation == GradientDrawable.Orientation.RIGHT_LEFT) {
            return 2;
        } else if (orientation == GradientDrawable.Orientation.TOP_BOTTOM) {
            return 3;
        } else if (orientation == GradientDrawable.Orientation.BOTTOM_TOP) {
            return 4;
        } else if (orientation == GradientDrawable.Orientation.TR_BL) {
            return 5;
        } else if (orientation == GradientDrawable.Orientation.BR_TL) {
            return 6;
        } else if (orientation == GradientDrawable.Orientation.BL_TR) {
            return 7;
        } else if (orientation == GradientDrawable.Orientation.TL_BR) {
            return 8;
        }
        return 1;
    }

    /**
     * Codes 1 to 8 map in the same order as orientationToInt. Any other value, such as 0, yields
     * LEFT_RIGHT, which is also what parseAttributes' default of 1 gives.
     */
    public static GradientDrawable.Orientation intToOrientation(int orientation) {
        if (orientation == 1) {
            return GradientDrawable.Orientation.LEFT_RIGHT;
        } else if (orientation == 2) {
            return GradientDrawable.Orientation.RIGHT_LEFT;
        } else if (orientation == 3) {
            return GradientDrawable.Orientation.TOP_BOTTOM;
        } else if (orientation == 4) {
            return GradientDrawable.Orientation.BOTTOM_TOP;
        } else if (orientation == 5) {
            return GradientDrawable.Orientation.TR_BL;
        } else if (orientation == 6) {
            return GradientDrawable.Orientation.BR_TL;
        } else if (orientation == 7) {
            return GradientDrawable.Orientation.BL_TR;
        } else if (orientation == 8) {
            return GradientDrawable.Orientation.TL_BR;
        }
        return GradientDrawable.Orientation.LEFT_RIGHT;
    }

    /**
     * 根据当前选中/按压状态组装 {@link GradientDrawable}。
     */
    public static GradientDrawable createDrawable(ShapeViewAttrs a) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        int startColor = a.currentStartColor();
        int centerColor = a.currentCenterColor();
        int endColor = a.currentEndColor();
        int solidColor = a.currentSolidColor();

        // A value of 0 counts as unset. A gradient needs both start and end, with center as an
        // optional middle stop. The solid color is used only when no gradient applies: for
        // example, start set, end 0 and solid set gives a plain solid fill.
        if (startColor != 0 && endColor != 0) {
            if (centerColor != 0) {
                gradientDrawable.setColors(new int[]{startColor, centerColor, endColor});
            } else {
                gradientDrawable.setColors(new int[]{startColor, endColor});
            }
            // Orientation matters only for a gradient, so it is set only in this branch.
            gradientDrawable.setOrientation(intToOrientation(a.colorOrientation));
        } else if (solidColor != 0) {
            gradientDrawable.setColor(solidColor);
        }

        int strokeColor = a.currentStrokeColor();
        float strokeWidth = a.currentStrokeWidth();
        float dashWidth = a.currentDashWidth();
        float dashGap = a.currentDashGap();
        // A stroke is drawn only when both color and width are nonzero. The width is truncated to
        // whole pixels, so 2.7 becomes 2.
        if (strokeColor != 0 && strokeWidth != 0) {
            // Dashes need both a dash width and a gap; if either is 0, the line is solid.
            if (dashWidth != 0 && dashGap != 0) {
                gradientDrawable.setStroke((int) strokeWidth, strokeColor, dashWidth, dashGap);
            } else {
                gradientDrawable.setStroke((int) strokeWidth, strokeColor);
            }
        }

        gradientDrawable.setShape(a.shapeView);

        // A directional stroke relies on layer insets to hide edges, so the shape is returned here
        // without any corner radii.
        if (a.strokeDirection != 0) {
            // 方向性描边时不设置圆角
            return gradientDrawable;
        } else {
            float topLeftRadius = a.topLeftRadius;
            float topRightRadius = a.topRightRadius;
            float bottomLeftRadius = a.bottomLeftRadius;
            float bottomRightRadius = a.bottomRightRadius;
            // Any nonzero per-corner radius takes precedence; cornersRadius is used only when all
            // four are 0.
            if (topLeftRadius != 0 || topRightRadius != 0 || bottomLeftRadius != 0 || bottomRightRadius != 0) {
                // setCornerRadii takes x,y pairs clockwise from top-left, so bottom-right comes
                // before bottom-left. Each corner uses the same value on both axes.
                gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
            } else {
                float cornersRadius = a.cornersRadius;
                if (cornersRadius > 0) {
                    gradientDrawable.setCornerRadius(cornersRadius);
                }
            }
        }
        return gradientDrawable;
    }

    /**
     * 有按压状态时由系统在 pressed / 默认状态间切换；否则仅用当前状态刷新背景。
     */
    public static void applyBackground(View view, ShapeViewAttrs a) {
        if (view == null || a == null) {
            return;
        }
        // The selected state is read from the view on every call, so calling this again after
        // setSelected rebuilds the background for the new state.
        a.selected = view.isSelected();
        // In the stateful case, two drawables are built from the same attrs, differing only in the
        // pressed flag set just before each build.
        if (a.isStateful()) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            a.pressed = false;
            Drawable normal = a.strokeDirection != 0 ? createLayerDrawable(a) : createDrawable(a);
            a.pressed = true;
            Drawable pressed = a.strokeDirection != 0 ? createLayerDrawable(a) : createDrawable(a);
            // The pressed entry must be added before the empty state set. StateListDrawable uses
            // the first entry that matches, and an empty set matches every state, so in the
            // reverse order the pressed drawable would never show.
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
            stateListDrawable.addState(new int[]{}, normal);
            view.setBackground(stateListDrawable);
        } else {
            // With no pressed variant, the single drawable still goes into a StateListDrawable
            // under the empty state set, so it shows in every state.
            StateListDrawable stateListDrawable = new StateListDrawable();
            if (a.strokeDirection != 0) {
                Drawable layerDrawable = createLayerDrawable(a);
                stateListDrawable.addState(new int[]{}, layerDrawable);
                view.setBackground(stateListDrawable);
            } else {
                GradientDrawable drawable = createDrawable(a);
                stateListDrawable.addState(new int[]{}, drawable);
                view.setBackground(stateListDrawable);
            }
        }
    }

    public static Drawable createLayerDrawable(ShapeViewAttrs a) {
        // Wraps the inset layer in a StateListDrawable with a single entry. On applyBackground's
        // stateful path, this ends up nested inside the outer pressed/normal list.
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable[] layers = new Drawable[]{createDrawable(a)};
        LayerDrawable layerDrawable = new LayerDrawable(layers);

        applyLayerInsets(layerDrawable, a);

        stateListDrawable.addState(new int[]{}, layerDrawable);
        return stateListDrawable;
    }

    /**
     * Most defaults are 0, meaning unset, which matches the zero checks in createDrawable.
     */
    public static ShapeViewAttrs parseAttributes(Context context, AttributeSet attrs) {
        ShapeViewAttrs a = new ShapeViewAttrs();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        a.solidColor = ta.getColor(R.styleable.ShapeView_solid_color, 0);
        a.selectSolidColor = ta.getColor(R.styleable.ShapeView_select_solid_color, 0);
        a.pressedSolidColor = ta.getColor(R.styleable.ShapeView_pressed_solid_color, 0);
        a.startColor = ta.getColor(R.styleable.ShapeView_start_color, 0);
        a.centerColor = ta.getColor(R.styleable.ShapeView_center_color, 0);
        a.endColor = ta.getColor(R.styleable.ShapeView_end_color, 0);
        a.selectStartColor = ta.getColor(R.styleable.ShapeView_select_start_color, 0);
        a.selectCenterColor = ta.getColor(R.styleable.ShapeView_select_center_color, 0);
        a.selectEndColor = ta.getColor(R.styleable.ShapeView_select_end_color, 0);
        a.pressedStartColor = ta.getColor(R.styleable.ShapeView_pressed_start_color, 0);
        a.pressedCenterColor = ta.getColor(R.styleable.ShapeView_pressed_center_color, 0);
        a.pressedEndColor = ta.getColor(R.styleable.ShapeView_pressed_end_color, 0);
        // The default of 1 becomes LEFT_RIGHT through intToOrientation.
        a.colorOrientation = ta.getInt(R.styleable.ShapeView_color_orientation, 1);
        a.strokeColor = ta.getColor(R.styleable.ShapeView_stroke_color, 0);
        a.selectStrokeColor = ta.getColor(R.styleable.ShapeView_select_stroke_color, 0);
        a.strokeWidth = ta.getDimension(R.styleable.ShapeView_stroke_width, 0);
        a.selectStrokeWidth = ta.getDimension(R.styleable.ShapeView_select_stroke_width, 0);
        a.strokeDirection = ta.getInt(R.styleable.ShapeView_stroke_direction, 0);
        a.dashWidth = ta.getDimension(R.styleable.ShapeView_dash_width, 0);
        a.dashGap = ta.getDimension(R.styleable.ShapeView_dash_gap, 0);
        a.cornersRadius = ta.getDimension(R.styleable.ShapeView_corners_radius, 0);
        a.topLeftRadius = ta.getDimension(R.styleable.ShapeView_top_left_radius, 0);
        a.topRightRadius = ta.getDimension(R.styleable.ShapeView_top_right_radius, 0);
        a.bottomLeftRadius = ta.getDimension(R.styleable.ShapeView_bottom_left_radius, 0);
        a.bottomRightRadius = ta.getDimension(R.styleable.ShapeView_bottom_right_radius, 0);
        a.shapeView = ta.getInt(R.styleable.ShapeView_shape_view, 0);
        a.scaleType = ta.getInt(R.styleable.ShapeView_scale_type, 0);
        a.strokeSpace = ta.getDimension(R.styleable.ShapeView_stroke_space, 0);
        a.text = ta.getString(R.styleable.ShapeView_text);
        a.selectText = ta.getString(R.styleable.ShapeView_select_text);
        a.textColor = ta.getColor(R.styleable.ShapeView_text_color, 0);
        a.selectTextColor = ta.getColor(R.styleable.ShapeView_select_text_color, 0);
        ta.getDimensionPixelSize(R.styleable.ShapeView_text_size, 0);
        ta.getDimensionPixelSize(R.styleable.ShapeView_select_text_size, 0);
        a.unselectDrawable = ta.getDrawable(R.styleable.ShapeView_unselect_drawable);
        a.selectDrawable = ta.getDrawable(R.styleable.ShapeView_select_drawable);
        a.drawableDirection = ta.getInt(R.styleable.ShapeView_drawable_direction, 0);
        a.borderGradient = ta.getBoolean(R.styleable.ShapeView_border_gradient, false);
        a.textGradient = ta.getBoolean(R.styleable.ShapeView_text_gradient, false);
        // Defaults to true when the attribute is absent, while the other two boolean flags default
        // to false.
        a.selectedResetBackground = ta.getBoolean(R.styleable.ShapeView_selected_reset_background, true);
        // The TypedArray must be recycled once read, so every value is copied into the attrs
        // before this call.
        ta.recycle();
        return a;
    }

    public static void applyLayerInsets(LayerDrawable layerDrawable, ShapeViewAttrs a) {
        // A negative inset equal to the current stroke width, truncated to int, pushes an edge
        // outward by that width, so that edge's stroke lies outside the drawable bounds.
        int insetR = -(int) a.currentStrokeWidth();
        int direction = a.strokeDirection;
        // Sides named in strokeDirection get an inset of 0 and keep their stroke. For example, a
        // stroke width of 3 with direction Gravity.BOTTOM gives left, top and right -3 and bottom
        // 0, so only the bottom stroke stays within the bounds.
        int left = (direction & Gravity.LEFT) == Gravity.LEFT ? 0 : insetR;
        int top = (direction & Gravity.TOP) == Gravity.TOP ? 0 : insetR;
        int right = (direction & Gravity.RIGHT) == Gravity.RIGHT ? 0 : insetR;
        int bottom = (direction & Gravity.BOTTOM) == Gravity.BOTTOM ? 0 : insetR;
        // Index 0 is the only layer, the shape built by createDrawable.
        layerDrawable.setLayerInset(0, left, top, right, bottom);
    }
}
