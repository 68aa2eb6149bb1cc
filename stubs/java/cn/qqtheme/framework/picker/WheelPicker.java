// Stand-in for the AndroidPicker library's bottom picker dialog: wheels (NumberPickers) with cancel and submit buttons.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

public abstract class WheelPicker {
    protected final Activity activity;
    private Dialog dialog;
    private TextView cancelButton;
    private TextView submitButton;
    private boolean cancelVisible = true;
    private int cancelTextColor = Color.GRAY;
    private int submitTextColor = Color.BLUE;
    protected int textColor = Color.BLACK;
    private boolean topLineVisible = true;
    private int topLineColor = Color.LTGRAY;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setLineSpaceMultiplier(float multiplier) {
    }

    public void setDividerColor(int color) {
    }

    public void setDividerConfig(WheelView.DividerConfig config) {
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setCancelVisible(boolean visible) {
        cancelVisible = visible;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTopLineVisible(boolean visible) {
        topLineVisible = visible;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public TextView getSubmitButton() {
        return submitButton;
    }

    protected NumberPicker newWheel(String[] values, int selected) {
        NumberPicker wheel = new NumberPicker(activity);
        setValues(wheel, values, selected);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    protected static void setValues(NumberPicker wheel, String[] values, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(values.length - 1, 0));
        wheel.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        wheel.setWrapSelectorWheel(false);
    }

    protected abstract View makeCenterView();

    protected abstract void onSubmit();

    public void show() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout top = new LinearLayout(activity);
        cancelButton = new TextView(activity);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setTextColor(cancelTextColor);
        cancelButton.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        cancelButton.setPadding(40, 30, 40, 30);
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        View space = new View(activity);
        submitButton = new TextView(activity);
        submitButton.setText(android.R.string.ok);
        submitButton.setTextColor(submitTextColor);
        submitButton.setPadding(40, 30, 40, 30);
        submitButton.setOnClickListener(v -> {
            dialog.dismiss();
            onSubmit();
        });
        top.addView(cancelButton);
        top.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        top.addView(submitButton);
        root.addView(top);
        if (topLineVisible) {
            View line = new View(activity);
            line.setBackgroundColor(topLineColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(makeCenterView());
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
