package authentication;

import app.view.BaseView;

public interface AuthenticationView extends BaseView {
    /**
     * -1 not verified, 0 under review, 1 verified, 2 refused.
     */
    void showRealPersonStatus(int status);

    void showRealNameStatus(int status);
}
