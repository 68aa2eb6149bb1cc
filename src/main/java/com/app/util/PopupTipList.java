package com.app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import app.popup.PopupMenuItem;

/**
 * The dark menu that pops up over a long-pressed message: its items come from the listener,
 * and a tap on one reports the item's tag.
 */
public class PopupTipList {

    public interface PopupListListener {
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        List<PopupMenuItem> getTipMenuList();

        void onPopupListClick(View contextView, int contextPosition, int position, String tag);

        default void onPopupListDismiss() {
            PopupListHelper.release(this);
        }
    }

    public Context context;
    public PopupWindow window;

    public PopupTipList(Context context) {
        this.context = context;
    }

    /**
     * Shows the menu above the point (x, y) of the screen, centred on x.
     */
    public void showPopupListWindow(final View contextView, float x, float y, final PopupListListener listener) {
        if (listener == null || !listener.showPopupList(contextView, contextView, 0)) {
            return;
        }
        List<PopupMenuItem> items = listener.getTipMenuList();
        if (items == null || items.isEmpty()) {
            return;
        }
        hidePopupListWindow();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(DisplayHelper.dp2px(6));
        layout.setBackground(background);
        int padding = DisplayHelper.dp2px(10);
        for (int i = 0; i < items.size(); i++) {
            final PopupMenuItem item = items.get(i);
            final int position = i;
            TextView view = new TextView(context);
            view.setText(item.getTitle());
            view.setTextColor(Color.WHITE);
            view.setTextSize(14);
            view.setGravity(Gravity.CENTER);
            view.setPadding(padding, padding / 2, padding, padding / 2);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePopupListWindow();
                    listener.onPopupListClick(contextView, 0, position, item.getTag());
                }
            });
            layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        window = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onPopupListDismiss();
            }
        });
        int left = (int) x - layout.getMeasuredWidth() / 2;
        int top = (int) y - layout.getMeasuredHeight() - DisplayHelper.dp2px(4);
        window.showAtLocation(contextView, Gravity.NO_GRAVITY, Math.max(0, left), Math.max(0, top));
    }

    public void hidePopupListWindow() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        window = null;
    }
}
