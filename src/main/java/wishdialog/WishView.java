package wishdialog;

import android.app.Activity;
import android.app.Dialog;

import com.app.model.RuntimeData;

import app.view.BaseView;

public interface WishView extends BaseView {
    /**
     * The wishes have loaded and the dialog should come up.
     */
    void showDialog();

    /**
     * Ties the dialog to the page on top, so it goes away with that page.
     */
    default void attach() {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        if (this instanceof Dialog && activity != null) {
            ((Dialog) this).setOwnerActivity(activity);
        }
    }
}
