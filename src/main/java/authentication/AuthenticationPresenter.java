package authentication;

import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.User;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * My verifications: reloads the user and shows the real-person and real-name states.
 */
public class AuthenticationPresenter extends BasePresenter {
    public AuthenticationView view;
    public User user;

    public AuthenticationPresenter(AuthenticationView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public User getCurrentUser() {
        return user == null ? BaseRuntimeData.getInstance().getUser() : user;
    }

    public void refreshAuthStatus() {
        User current = getCurrentUser();
        if (current != null) {
            view.showRealPersonStatus(current.getReal_person_status());
            view.showRealNameStatus(current.getId_card_status());
        }
        ApiFactory.dynamicUserApi().loadCurrentUser(new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User obj) {
                if (handleResult(obj, false) && obj.isSuccess()) {
                    user = obj;
                    view.showRealPersonStatus(obj.getReal_person_status());
                    view.showRealNameStatus(obj.getId_card_status());
                }
            }
        });
    }
}
