package com.module.voiceroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the plain content of the voice room's small dialogs: a column with a title, option rows
 * and buttons.
 */
public final class SheetViews {

    private SheetViews() {
    }

    public static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffffffff);
        int pad = dp(context, 16);
        layout.setPadding(pad, pad, pad, pad);
        return layout;
    }

    public static TextView title(LinearLayout parent, CharSequence text) {
        TextView view = text(parent, text, 17, 0xff222222);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public static TextView text(LinearLayout parent, CharSequence text, int sp, int color) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        int pad = dp(parent.getContext(), 8);
        view.setPadding(0, pad, 0, pad);
        parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * A row that shows whether it is the chosen option.
     */
    public static TextView option(LinearLayout parent, CharSequence text, boolean selected, View.OnClickListener listener) {
        TextView view = text(parent, text, 15, selected ? 0xffa722ff : 0xff333333);
        view.setSelected(selected);
        view.setOnClickListener(listener);
        return view;
    }

    public static TextView button(LinearLayout parent, CharSequence text, View.OnClickListener listener) {
        TextView view = text(parent, text, 16, 0xffffffff);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xffa722ff);
        view.setOnClickListener(listener);
        return view;
    }

    public static void toBottom(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
