/*
 * Links a confirm dialog to the creation widget: on confirm it calls the widget's static
 * exitScreen with the stored widget and both button titles, and it forwards cancel and dismiss to
 * DialogCallbackHelper along with this listener.
 */
package app.dynamic.create;

import c.y.l.m.dynamic.createdynamic.CreateDynamicCylWidget;

import com.app.dialog.ConfirmDialog;
import com.app.dialog.DialogCallbackHelper;

public final class WidgetDialogListener implements ConfirmDialog.ConfirmDialogListener {

    public final CreateDynamicCylWidget widget;

    public WidgetDialogListener(CreateDynamicCylWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onCancel(String text) {
        DialogCallbackHelper.onCancel(this, text);
    }

    @Override
    public final void onConfirm(String positiveTitle, String negativeTitle) {
        CreateDynamicCylWidget.exitScreen(widget,positiveTitle, negativeTitle);
    }

    @Override
    public void onDismiss(String text) {
        DialogCallbackHelper.onDismiss(this, text);
    }
    
}
