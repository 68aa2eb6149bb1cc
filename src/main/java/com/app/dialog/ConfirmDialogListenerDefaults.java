package com.app.dialog;

/**
 * Default answers of ConfirmDialog.ConfirmDialogListener for listeners that keep them.
 */
public class ConfirmDialogListenerDefaults {

    public static void onCancel(ConfirmDialog.ConfirmDialogListener listener, String type) {
        DialogCallbackHelper.onCancel(listener, type);
    }

    public static void onExtraAction(ConfirmDialog.ConfirmDialogListener listener, String content) {
    }
}
