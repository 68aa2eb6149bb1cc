package com.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.util.DisplayHelper;

/**
 * Yes/no dialog: an optional title, the message, and the cancel and confirm buttons. The type
 * given to the constructor comes back in the listener's calls, so one listener can serve several
 * dialogs.
 */
public class ConfirmDialog extends BaseDialog {

    /**
     * Answer of the dialog; only onConfirm is required.
     */
    public interface ConfirmDialogListener {

        default void onConfirm(String type, String content) {
            onConfirm(type);
        }

        default void onConfirm(String type) {
        }

        default void onCancel(String type) {
            DialogCallbackHelper.onCancel(this, type);
        }

        default void onDismiss(String type) {
            DialogCallbackHelper.onDismiss(this, type);
        }

        default void onClose(String type) {
        }

        default void onExtraAction(String content) {
            ConfirmDialogListenerDefaults.onExtraAction(this, content);
        }

        default void onExtra(String content) {
        }

        default void onOther(String content) {
        }

        default void onButtonClick(String url, String client) {
        }

        default void onInputConfirm(String key, String text) {
        }

        default void onNeutral(String type) {
            DialogCallbackHelper.onNeutral(this, type);
        }

        default void onItemClick(String item) {
            DialogCallbackHelper.notifyItemClick(this, item);
        }
    }

    /**
     * Same answer under its shorter name.
     */
    public interface ConfirmListener extends ConfirmDialogListener {
    }

    public interface Listener extends ConfirmDialogListener {
    }

    public TextView titleView;
    public TextView messageView;
    public TextView cancelView;
    public TextView confirmView;
    public View buttonDivider;
    public String type;
    public String message;
    public ConfirmDialogListener listener;
    public boolean answered = false;

    public ConfirmDialog(Context context, String message, String type, ConfirmDialogListener listener) {
        this(context, null, message, type, listener);
    }

    public ConfirmDialog(Context context, String title, String message, String confirmText, String cancelText, ConfirmDialogListener listener) {
        this(context, title, message, confirmText, cancelText, "", listener);
    }

    public ConfirmDialog(Context context, String title, String message, String confirmText, String cancelText) {
        this(context, title, message, confirmText, cancelText, "", null);
    }

    /**
     * With the button words; an empty cancel word leaves only the confirm button.
     */
    public ConfirmDialog(Context context, String title, String message, String confirmText, String cancelText, String type, ConfirmDialogListener listener) {
        this(context, title, message, type, listener);
        if (!TextUtils.isEmpty(confirmText)) {
            setConfirmText(confirmText);
        }
        if (TextUtils.isEmpty(cancelText)) {
            setCancelVisibility(View.GONE);
        } else {
            setCancelText(cancelText);
        }
    }

    /**
     * Shows the given layout with the message in it (a notice); a tap on it closes the dialog.
     */
    public ConfirmDialog(Context context, int layoutResId, String message, ConfirmDialogListener listener) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        this.message = message;
        this.listener = listener;
        View content = android.view.LayoutInflater.from(context).inflate(layoutResId, null);
        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setTextSize(15);
        int padding = DisplayHelper.dp2px(20);
        messageView.setPadding(padding, padding, padding, padding);
        if (content instanceof ViewGroup) {
            ((ViewGroup) content).addView(messageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            content = messageView;
        }
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
        setMessage(message);
    }

    public ConfirmDialog(Context context, String title, String message, String type, ConfirmDialogListener listener) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        this.type = type;
        this.message = message;
        this.listener = listener;
        setContentView(buildContent(context));
        setTitleText(title);
        setMessage(message);
    }

    public View buildContent(Context context) {
        int padding = DisplayHelper.dp2px(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(DisplayHelper.dp2px(280));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DisplayHelper.dp2px(12));
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, 0);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setTextSize(15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelView = button(context, "取消", Color.parseColor("#999999"));
        confirmView = button(context, "确定", Color.parseColor("#FF4E6A"));
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, DisplayHelper.dp2px(48), 1));
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, DisplayHelper.dp2px(48), 1));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answered = true;
                dismiss();
                onCancelClick();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answered = true;
                dismiss();
                onConfirmClick();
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

    public void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm(type, message);
            listener.onButtonClick("", type);
        }
    }

    public void onCancelClick() {
        if (listener != null) {
            listener.onCancel(type);
        }
    }

    @Override
    public synchronized void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onDismiss(type);
            if (!answered) {
                listener.onClose(type);
            }
        }
    }

    @Override
    public synchronized void show() {
        answered = false;
        super.show();
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        setTitleText(title == null ? null : title.toString());
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    public void setMessage(CharSequence message) {
        this.message = message == null ? null : message.toString();
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    public void setPositiveText(String text) {
        setConfirmText(text);
    }

    public void setNegativeText(String text) {
        setCancelText(text);
    }

    public void setConfirmTextColor(int color) {
        confirmView.setTextColor(color);
    }

    public void setCancelTextColor(int color) {
        cancelView.setTextColor(color);
    }

    /**
     * Hides the cancel button: the dialog then only informs.
     */
    public void setCancelVisibility(int visibility) {
        cancelView.setVisibility(visibility);
        buttonDivider.setVisibility(visibility);
    }

    public void setContent(String content) {
        setMessage(content);
    }

    public void setContentVisibility(int visibility) {
        messageView.setVisibility(visibility);
    }

    public void setContentGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    public void setContentColor(int color) {
        messageView.setTextColor(color);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setConfirmColor(int color) {
        setConfirmTextColor(color);
    }

    public void setConfirmButtonColor(int color) {
        setConfirmTextColor(color);
    }

    public void setPositiveColor(int color) {
        setConfirmTextColor(color);
    }

    public void setSubmitColor(int color) {
        setConfirmTextColor(color);
    }

    public void setSubmitText(String text) {
        setConfirmText(text);
    }

    public void setCancelColor(int color) {
        setCancelTextColor(color);
    }

    /**
     * 0: cancel and confirm; 1: confirm only.
     */
    public void setStyle(int style) {
        setCancelVisibility(style == 1 ? View.GONE : View.VISIBLE);
    }

    public void setButtonStyle(int style) {
        setStyle(style);
    }

    public void setTag(String type) {
        setType(type);
    }
}
