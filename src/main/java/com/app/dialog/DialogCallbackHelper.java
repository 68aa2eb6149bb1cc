package com.app.dialog;

/**
 * What a confirm dialog's listener does by default when it is cancelled, dismissed, answered with
 * its neutral button or an item: nothing beyond the dialog closing itself.
 */
public class DialogCallbackHelper {

    public static void onCancel(Object listener, String type) {
    }

    public static void onDismiss(Object listener, String type) {
    }

    public static void onExtra(Object listener, String type) {
    }

    public static void onNeutral(Object listener, String type) {
    }

    public static void notifyItemClick(Object listener, String item) {
    }

    public static void dispatchCancel(Object listener, String type) {
        onCancel(listener, type);
    }
}
