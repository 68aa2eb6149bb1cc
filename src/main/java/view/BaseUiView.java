package view;

import com.app.model.protocol.bean.User;

import app.view.BaseView;

/**
 * A login page as its presenter sees it.
 */
public interface BaseUiView extends BaseView {

    /**
     * The user is logged in; the page moves on.
     */
    void onLoginSuccess(User user);
}
