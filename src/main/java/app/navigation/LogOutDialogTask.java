/*
 * Runnable that AppRouter.onUserLoaded posts to the main executor. It builds a LogOutConfirmDialog
 * for the stored user on the current foreground activity, stores it in router.logOutConfirmDialog,
 * attaches a LogOutDialogCallback and shows it. When there is no foreground activity it does
 * nothing.
 */
package app.navigation;

import androidx.appcompat.app.AppCompatActivity;

import com.app.model.RuntimeData;
import com.app.model.protocol.bean.User;
import com.bravatro.kiwi.dialog.LogOutConfirmDialog;

public class LogOutDialogTask implements Runnable {
    public final AppRouter router;
    public final User user;

    public LogOutDialogTask(AppRouter router, User user) {
        this.router = router;
        this.user = user;
    }

    @Override
    public void run() {
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }

        router.logOutConfirmDialog = new LogOutConfirmDialog(activity, user);
        router.logOutConfirmDialog.setActionListener(new LogOutDialogCallback(this, activity));
        router.logOutConfirmDialog.show();
    }
}
