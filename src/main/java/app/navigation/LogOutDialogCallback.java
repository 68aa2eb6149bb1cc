/*
 * Listener that LogOutConfirmDialog calls back: cancel opens the second deregistration
 * confirmation through showCancelAccountDialog, and confirm calls cancelAccountById. Both act on
 * the router and user held by the LogOutDialogTask that created this listener.
 */
package app.navigation;

import android.app.Activity;

import com.bravatro.kiwi.dialog.LogOutConfirmDialog;

public class LogOutDialogCallback implements LogOutConfirmDialog.Listener {
    public final Activity activity;
    public final LogOutDialogTask task;

    public LogOutDialogCallback(LogOutDialogTask dialogTask, Activity activity) {
        this.task = dialogTask;
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        task.router.showCancelAccountDialog(activity, task.user);
    }

    @Override
    public void onConfirm() {
        task.router.cancelAccountById(task.user.getUser_id());
    }
}
