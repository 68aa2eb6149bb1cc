package com.app.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.Level;
import com.app.util.DisplayHelper;

import base.ImageLoader;

/**
 * A user's level badge: the level's icon, with "Lv.N" beside it when asked for. Gone when there
 * is no level to show.
 */
public class LevelView extends LinearLayout {

    public ImageView iconView;
    public TextView textView;
    public ImageLoader imageLoader = new ImageLoader(-1);

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setAdjustViewBounds(true);
        addView(iconView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayHelper.dp2px(16)));
        textView = new TextView(context);
        textView.setTextSize(10);
        textView.setTextColor(Color.WHITE);
        textView.setVisibility(GONE);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLevel(Level level) {
        setLevelInfo(level, false);
    }

    /**
     * The level's icon, and its number when showText is set.
     */
    public void setLevelInfo(Level level, boolean showText) {
        if (level == null || (level.getLevel() <= 0 && TextUtils.isEmpty(level.getLevel_icon_url()))) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        imageLoader.displayImage(level.getLevel_icon_url(), iconView);
        textView.setText("Lv." + level.getLevel());
        textView.setVisibility(showText ? VISIBLE : GONE);
    }

    /**
     * Only an icon (a noble or designation badge).
     */
    public void setLevel(String iconUrl) {
        setLevel(iconUrl, false);
    }

    public void setLevel(String iconUrl, boolean visibleWhenEmpty) {
        textView.setVisibility(GONE);
        if (TextUtils.isEmpty(iconUrl)) {
            setVisibility(visibleWhenEmpty ? INVISIBLE : GONE);
            return;
        }
        setVisibility(VISIBLE);
        imageLoader.displayImage(iconUrl, iconView);
    }

    public void setDesignation(String iconUrl, boolean visibleWhenEmpty) {
        setLevel(iconUrl, visibleWhenEmpty);
    }
}
