package router;

import android.app.Activity;

import com.app.model.RuntimeData;

import z.albert.wish_list_f.manage.WishManageDialog;

/**
 * Opens the wish pages from wherever the user is.
 */
public class WishRouter {
    public static final WishRouter instance = new WishRouter();

    public static WishRouter getInstance() {
        return instance;
    }

    /**
     * The anchor's own wish list, over the page on top.
     */
    public void openWishList() {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new WishManageDialog(activity).refreshWishes();
    }
}
