package visitor;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * The users who looked at my profile, newest first, page by page.
 */
public class WhoLookMePresenter extends BasePresenter {
    public WhoLookMeView view;
    public DynamicUserApi userApi;
    public UserListP userListP = new UserListP();
    public List<User> users = new ArrayList<>();

    public WhoLookMePresenter(WhoLookMeView view) {
        this.view = view;
        this.userApi = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public UserListP getUserListP() {
        return userListP;
    }

    public List<User> getUsers() {
        return users;
    }

    public User getUser(int position) {
        return position >= 0 && position < users.size() ? users.get(position) : null;
    }

    public void loadFirstPage() {
        userListP.setUsers(null);
        userListP.setCurrent_page(0);
        userApi.loadUserListByRecent(userListP, callback);
    }

    public void loadNextPage() {
        if (userListP.isLastPaged()) {
            view.requestDataFinish();
            return;
        }
        userApi.loadUserListByRecent(userListP, callback);
    }

    public void onItemClick(int position) {
        view.onItemClick(position);
    }

    public void greet(int position) {
        User user = getUser(position);
        if (user != null) {
            view.showHelloDialog(position, "");
        }
    }

    public RequestDataCallback<UserListP> callback = new RequestDataCallback<UserListP>() {
        @Override
        public void dataCallback(UserListP result) {
            view.requestDataFinish();
            if (!handleResult(result, true)) {
                return;
            }
            if (result.getError() != 0) {
                view.showToast(result.getError_reason());
                return;
            }
            // Null users on the request mark the first page, which replaces the rows.
            if (userListP.getUsers() == null) {
                users.clear();
            }
            userListP = result;
            if (result.getUsers() != null) {
                users.addAll(result.getUsers());
            }
            view.onUserListLoaded(result);
        }
    };
}
