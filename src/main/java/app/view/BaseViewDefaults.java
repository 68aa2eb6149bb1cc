package app.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.model.RuntimeData;
import com.app.util.Util;

import app.loading.LoadingDialog;

/**
 * The default behaviour of {@link BaseView}: it works on the activity in front.
 */
public class BaseViewDefaults {

    public static Activity currentActivity() {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        return Util.isActivityUseable(activity) ? activity : null;
    }

    public static Context context() {
        Activity activity = currentActivity();
        return activity != null ? activity : RuntimeData.getInstance().getContext();
    }

    public static void showProgress(BaseView view) {
        Activity activity = currentActivity();
        if (activity != null && !LoadingDialog.isShowing()) {
            LoadingDialog.show(activity, "", true);
        }
    }

    public static void showProgress(BaseView view, int resId, boolean cancelable, boolean showMessage) {
        Activity activity = currentActivity();
        if (activity != null && !LoadingDialog.isShowing()) {
            LoadingDialog.show(activity, showMessage && resId > 0 ? activity.getString(resId) : "", cancelable);
        }
    }

    public static void hideProgress(BaseView view) {
        LoadingDialog.dismiss();
    }

    public static void showToast(BaseView view, int resId) {
        Context context = context();
        if (context != null && resId > 0) {
            showToast(view, context.getString(resId));
        }
    }

    public static void showToast(BaseView view, String message) {
        Context context = context();
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void netUnable(BaseView view) {
        hideProgress(view);
    }

    public static void netUnablePrompt(BaseView view) {
        showToast(view, "网络不可用，请检查网络");
    }

    public static void requestDataFail(BaseView view, String message) {
        hideProgress(view);
        showToast(view, message);
    }

    public static void requestDataFinish(BaseView view) {
        hideProgress(view);
    }

    public static void startRequestData(BaseView view) {
    }
}
