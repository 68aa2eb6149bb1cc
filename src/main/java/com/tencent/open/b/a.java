/*
 * Watches each measure pass for a soft keyboard and reports the result to an optional listener,
 * then measures normally.
 */
package com.tencent.open.b;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

public class a extends RelativeLayout {
    public Rect visibleFrame = null;
    /**
     * 键盘状态监听接口
     */
    public interface KeyboardListener {
        void a(int keyboardHeight);

        void a();
    }

    // 监听器
    public KeyboardListener listener = null;

    public a(Context context) {
        super(context);
        visibleFrame = new Rect();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
        // The cast means this layout must be created with an Activity context; any other context
        // throws ClassCastException here.
        Activity activity = (Activity) getContext();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        int statusBarHeight = visibleFrame.top;
        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();

        // 屏幕高度与布局高度相差超过 100 像素时视为键盘弹出
        int diff = screenHeight - statusBarHeight - proposedheight;

        // A proposed height of 0 sends nothing to the listener.
        if (listener != null && proposedheight != 0) {
            // Example: a 1920 px screen, a 72 px frame top and a 1000 px proposal give diff 848,
            // so a(int) gets the visible frame height minus vertical padding. A 1848 px proposal
            // gives diff 0, so a() is called.
            if (diff > 100) {
                listener.a(Math.abs(visibleFrame.height()) - getPaddingBottom() - getPaddingTop());
            } else {
                listener.a();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
