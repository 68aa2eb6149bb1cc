package com.bravatro.giftview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.util.SPManager;

/**
 * The gift button of a room's input bar. A dot marks a gift list newer than the one the user
 * last opened; opening the panel clears it.
 */
public class GiftEntranceView extends FrameLayout {
    public static final String KEY_SEEN_VERSION = "gift_entrance_seen_version";

    public ImageView iconView;
    public View dotView;
    public long roomId;
    public String giftTypeId = "";
    public long versionCode;

    public GiftEntranceView(Context context) {
        super(context);
        init();
    }

    public GiftEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        iconView = new ImageView(getContext());
        iconView.setImageResource(android.R.drawable.ic_menu_send);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotView = new View(getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xffff3b30);
        dotView.setBackground(dot);
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        addView(dotView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        dotView.setVisibility(GONE);
    }

    public String seenKey() {
        return KEY_SEEN_VERSION + "_" + giftTypeId;
    }

    public void update(long roomId, String giftTypeId) {
        this.roomId = roomId;
        this.giftTypeId = giftTypeId == null ? "" : giftTypeId;
        refreshDot();
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
        refreshDot();
    }

    public void setGiftVersion(long versionCode) {
        setVersionCode(versionCode);
    }

    public void refreshDot() {
        long seen = SPManager.getInstance().getLong(seenKey(), 0);
        dotView.setVisibility(versionCode > seen ? VISIBLE : GONE);
    }

    @Override
    public boolean performClick() {
        if (versionCode > 0) {
            SPManager.getInstance().putLong(seenKey(), versionCode);
        }
        dotView.setVisibility(GONE);
        return super.performClick();
    }
}
