package sharing;

import android.app.Dialog;

/**
 * A share that went through closes its dialog quietly; the share page said its own word.
 */
public class ShareResultHandler {

    public static void handleSuccess(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
