package wishmanage;

import android.app.Activity;
import android.app.Dialog;

import com.app.model.RuntimeData;

import app.view.BaseView;

public interface WishManageView extends BaseView {
    void showDialog();

    /**
     * Called before the wishes load, to get the add-wish step ready.
     */
    void prepare();

    void onDataChanged(int position);

    void onDismissRequested();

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
