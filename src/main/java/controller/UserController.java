package controller;

import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.User;

import app.api.ApiFactory;

/**
 * Reloads the signed-in user; the fresh user replaces the kept one before the caller hears.
 */
public class UserController {
    public static final UserController instance = new UserController();

    public static UserController getInstance() {
        return instance;
    }

    public void fetchUser(final RequestDataCallback<User> callback) {
        ApiFactory.dynamicUserApi().loadCurrentUser(new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User obj) {
                if (obj != null && obj.isSuccess()) {
                    BaseRuntimeData.getInstance().setUser(obj);
                }
                if (callback != null) {
                    callback.dataCallback(obj != null && obj.isSuccess() ? obj : null);
                }
            }
        });
    }
}
