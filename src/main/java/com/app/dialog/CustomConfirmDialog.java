package com.app.dialog;

import android.app.Dialog;
import android.content.Context;

import app.listener.ConfirmListener;

/**
 * Confirm dialog answered with the app's ConfirmListener (the dialog itself is handed back).
 */
public class CustomConfirmDialog extends ConfirmDialog {

    public app.listener.ConfirmListener confirmListener;

    public CustomConfirmDialog(Context context, String content) {
        this(context, null, content);
    }

    public CustomConfirmDialog(Context context, String title, String content) {
        super(context, title, content, "", (ConfirmDialogListener) null);
    }

    public void setConfirmListener(app.listener.ConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setListener(app.listener.ConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onConfirmClick() {
        super.onConfirmClick();
        if (confirmListener != null) {
            confirmListener.confirm(this);
        }
        if (cancelListener != null && cancelView.getVisibility() != android.view.View.VISIBLE) {
            cancelListener.confirm(this);
        }
    }

    @Override
    public void onCancelClick() {
        super.onCancelClick();
        if (confirmListener != null) {
            confirmListener.cancel(this);
        }
        if (cancelListener != null) {
            cancelListener.confirm(this);
        }
    }

    public Dialog getDialog() {
        return this;
    }

    public app.listener.ConfirmListener cancelListener;

    /**
     * A single button that only closes the dialog, then answers the cancel listener.
     */
    public void setButtonText(String text) {
        setConfirmText(text);
        setCancelVisibility(android.view.View.GONE);
    }

    public void setCancelListener(app.listener.ConfirmListener listener) {
        this.cancelListener = listener;
    }
}
