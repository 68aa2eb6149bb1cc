/*
 * Loads a user record through DynamicUserApi using a parameter map that callers fill through
 * getParams before calling loadUser. It reports progress, success or the server's error reason
 * back to the UserRequestView.
 */
package app.profile2;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.User;

import java.util.Hashtable;

public class UserRequestPresenter extends BasePresenter{
    /**
     * Sent unchanged with each request. Because it is a Hashtable, it rejects null keys and
     * values.
     */
    public Hashtable<String, String> params;

    public UserRequestView view;

    public DynamicUserApi userService;

    public UserRequestPresenter(UserRequestView view){
        params = new Hashtable<>();
        this.view = view;
        if (userService == null) {
            userService = ApiFactory.dynamicUserApi();
        }
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public Hashtable<String, String> getParams(){
        return params;
    }

    public void loadUser(){
        view.showProgress();
        userService.loadUserByMap(params, new RequestDataCallback<User>(){
            @Override
            public void dataCallback(User user) {
                // Runs before the result check, so the progress state ends whatever the outcome.
                view.requestDataFinish();
                if(handleResult(user, false)) {
                    // When isErrorNone is true the view gets onSuccess; otherwise the user
                    // object's error reason is shown as a toast.
                    if (user.isErrorNone()) {
                        view.onSuccess();
                    } else {
                        view.showToast(user.getError_reason());
                    }
                }
            }
        });
    }
}
