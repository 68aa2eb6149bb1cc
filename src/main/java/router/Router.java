package router;

import com.app.model.form.UserForm;

import app.api.ApiFactory;

/**
 * Opens a user's page for views that have no presenter at hand.
 */
public class Router {
    public static final Router INSTANCE = new Router();

    public static Router getInstance() {
        return INSTANCE;
    }

    public void openUserDetail(UserForm form) {
        ApiFactory.commonApi().openUserDetail(form);
    }
}
