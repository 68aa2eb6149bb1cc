package app.profile2;

import app.view.BaseView;

/**
 * onSuccess is called only when the loaded user reports no error.
 */
public interface UserRequestView extends BaseView {
    /**
     * on request user success
     */
    void onSuccess();
}
