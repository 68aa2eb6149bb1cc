package app.view;

/**
 * What every presenter may ask of its screen: progress, toasts and the request state.
 */
public interface BaseView {

    default void showProgress() {
        BaseViewDefaults.showProgress(this);
    }

    default void showProgress(int resId, boolean cancelable, boolean showMessage) {
        BaseViewDefaults.showProgress(this, resId, cancelable, showMessage);
    }

    default void hideProgress() {
        BaseViewDefaults.hideProgress(this);
    }

    default void showToast(int resId) {
        BaseViewDefaults.showToast(this, resId);
    }

    default void showToast(String message) {
        BaseViewDefaults.showToast(this, message);
    }

    default void netUnable() {
        BaseViewDefaults.netUnable(this);
    }

    default void netUnablePrompt() {
        BaseViewDefaults.netUnablePrompt(this);
    }

    default void requestDataFail(String message) {
        BaseViewDefaults.requestDataFail(this, message);
    }

    default void requestDataFinish() {
        BaseViewDefaults.requestDataFinish(this);
    }

    default void startRequestData() {
        BaseViewDefaults.startRequestData(this);
    }
}
