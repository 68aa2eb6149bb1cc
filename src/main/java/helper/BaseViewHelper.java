package helper;

import android.text.TextUtils;

import app.view.BaseView;

/**
 * What a view does by default when a request starts or fails: a failure shows its message.
 */
public final class BaseViewHelper {

    public static void startRequestData(BaseView view) {
    }

    public static void requestDataFail(BaseView view, String message) {
        if (!TextUtils.isEmpty(message)) {
            view.showToast(message);
        }
    }
}
