package com.app.views.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import highlight.HighlightArea;

/**
 * The cover of a guide: dims the page, leaves its anchors clear when asked to, holds the guide
 * pieces and goes away on a tap.
 */
public class GuideView extends FrameLayout {

    public interface OnDismissListener {
        void dismiss();
    }

    public interface DismissListener extends OnDismissListener {
    }

    public int maskColor = Color.parseColor("#99000000");
    public boolean light = false;
    public boolean circle = false;
    public int cornerRadius = 0;
    public List<HighlightArea> areas = new ArrayList<HighlightArea>();
    public OnDismissListener dismissListener;
    public Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setHighlight(boolean light, boolean circle) {
        this.light = light;
        this.circle = circle;
        invalidate();
    }

    /**
     * Puts a view at the rectangle (this view's coordinates).
     */
    public void addGuideItem(Rect rect, View view) {
        LayoutParams params = new LayoutParams(rect.width(), rect.height());
        params.leftMargin = rect.left;
        params.topMargin = rect.top;
        addView(view, params);
    }

    public void addGuide(HighlightArea area, BaseGuideView piece) {
        areas.add(area);
        piece.attach(area, this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (light) {
            canvas.drawColor(maskColor);
            for (HighlightArea area : areas) {
                RectF rect = new RectF(area.left, area.top, area.left + area.width, area.top + area.height);
                if (circle) {
                    canvas.drawOval(rect, clearPaint);
                } else if (cornerRadius > 0) {
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, clearPaint);
                } else {
                    canvas.drawRect(rect, clearPaint);
                }
            }
        }
        super.onDraw(canvas);
    }

    public boolean isShowing() {
        return getParent() != null;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (dismissListener != null) {
            OnDismissListener listener = dismissListener;
            dismissListener = null;
            listener.dismiss();
        }
    }
}
