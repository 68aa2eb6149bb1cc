package com.bravatro.kiwi.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.util.DisplayHelper;

import java.util.List;

/**
 * Tags laid out in rows that wrap, each a rounded label in its own colours.
 */
public class TagGroup extends ViewGroup {

    /**
     * The colours of one tag ("#RRGGBB"): background, text, border and pressed background.
     */
    public static class TagItem {
        public String backColor;
        public String textColor;
        public String borderColor;
        public String pressedColor;

        public TagItem(String backColor, String textColor, String borderColor, String pressedColor) {
            this.backColor = backColor;
            this.textColor = textColor;
            this.borderColor = borderColor;
            this.pressedColor = pressedColor;
        }
    }

    public int spacing = DisplayHelper.dp2px(8);

    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int color(String value, int fallback) {
        try {
            return Color.parseColor(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * One tag for each text; the item of the same index colours it (the last one when there are
     * fewer items).
     */
    public void setTags(List<String> tags, List<TagItem> items) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        int padH = DisplayHelper.dp2px(10);
        int padV = DisplayHelper.dp2px(4);
        for (int i = 0; i < tags.size(); i++) {
            TagItem item = items == null || items.isEmpty() ? null : items.get(Math.min(i, items.size() - 1));
            TextView view = new TextView(getContext());
            view.setText(tags.get(i));
            view.setTextSize(12);
            view.setPadding(padH, padV, padH, padV);
            view.setTextColor(color(item == null ? null : item.textColor, Color.parseColor("#666666")));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(DisplayHelper.dp2px(12));
            background.setColor(color(item == null ? null : item.backColor, Color.parseColor("#F5F5F5")));
            background.setStroke(1, color(item == null ? null : item.borderColor, Color.TRANSPARENT));
            view.setBackground(background);
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(y + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
