package invite;

import android.app.Activity;
import android.app.Dialog;

import com.app.model.RuntimeData;

/**
 * Ties a share dialog to the page on top, so it goes away with that page.
 */
public class ShareDialogHelper {

    public static void attach(Dialog dialog) {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        if (dialog != null && activity != null) {
            dialog.setOwnerActivity(activity);
        }
    }
}
