package app.base;

import com.app.model.RuntimeData;
import com.app.model.protocol.bean.User;

import app.view.BaseView;
import view.BaseUiView;

/**
 * Presenter of the login pages: a login that the server accepted makes its user the current one
 * and tells the page, which goes on to the home page.
 */
public abstract class BaseActivityPresenter extends BasePresenter {

    public BaseUiView uiView;

    public User user;

    public BaseActivityPresenter(BaseUiView view) {
        this.uiView = view;
    }

    @Override
    public BaseView getView() {
        return uiView;
    }

    /**
     * The user of the last accepted login (or the current one).
     */
    public User getUser() {
        return user != null ? user : RuntimeData.getInstance().getUser();
    }

    /**
     * The page the app opens after a login.
     */
    public Class getHomePage() {
        return getMainActivityClass();
    }

    public void loginWithUser(User user) {
        onLoginSuccess(user);
    }

    public void onLoginSuccess(User user) {
        if (user == null) {
            return;
        }
        this.user = user;
        RuntimeData.getInstance().setUser(user);
        RuntimeData.getInstance().setUserId(String.valueOf(user.getId()));
        if (user.getSid() != null) {
            RuntimeData.getInstance().setSid(user.getSid());
        }
        RuntimeData.getInstance().setLoginStatus(true);
        if (uiView != null) {
            uiView.onLoginSuccess(user);
        }
    }
}
