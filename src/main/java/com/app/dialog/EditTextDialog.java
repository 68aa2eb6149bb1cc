package com.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.util.DisplayHelper;

/**
 * Asks for one line of text: a title, the input, and cancel / confirm. The listener gets the
 * text either way.
 */
public class EditTextDialog extends BaseDialog {

    public interface Callback {
        void onConfirm(String text);

        void onCancel(String text);
    }

    public interface OnEditListener extends Callback {
    }

    public TextView titleView;
    public EditText editText;
    public Callback callback;

    public EditTextDialog(Context context, Callback callback) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        this.callback = callback;
        setContentView(buildContent(context));
    }

    public View buildContent(Context context) {
        int padding = DisplayHelper.dp2px(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, 0);
        root.setMinimumWidth(DisplayHelper.dp2px(280));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DisplayHelper.dp2px(12));
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setSingleLine(true);
        root.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = button(context, "取消", Color.parseColor("#999999"));
        TextView confirm = button(context, "确定", Color.parseColor("#FF4E6A"));
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, DisplayHelper.dp2px(48), 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, DisplayHelper.dp2px(48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = getText();
                dismiss();
                if (callback != null) {
                    callback.onCancel(text);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = getText();
                dismiss();
                if (callback != null) {
                    callback.onConfirm(text);
                }
            }
        });
        return root;
    }

    public TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public String getText() {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }
}
