/*
 * Holds the fan list and calls the user API for paging and follow changes, reporting results
 * through FansView. refresh and loadNextPage both send the current UserListP as the request and
 * share one callback. That callback replaces the UserListP with each reply, so the next request
 * carries the new paging state. Pages are appended to users, which is cleared when a refresh's
 * reply arrives. Follow and unfollow flip the local flag after a successful reply and tell the
 * view which row changed.
 */
package app.fans;

import android.os.Handler;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

public class FansPresenter extends BasePresenter {

    public FansView view;
    public List<User> users;
    public DynamicUserApi repository;
    public UserListP userList;

    public FansPresenter(FansView view) {
        this.view = view;
        this.users = new ArrayList<>();
        this.userList = new UserListP();
        this.repository = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public List<User> getUsers() {
        return users;
    }

    public UserListP getUserList() {
        return userList;
    }

    public User getUser(int position) {
        // Returns null instead of throwing for any out-of-range position, so adapter code can pass
        // it stale positions.
        if (users == null || position < 0 || position >= users.size()) {
            return null;
        }
        return users.get(position);
    }

    public void loadNextPage() {
        // On the last page no request is sent, but the view is still told the load finished, 200
        // ms later.
        if (userList.isLastPaged()) {
            finishRefreshDelayed();
            return;
        }
        repository.loadUserListByOrder(userList, userListCallback);
    }

    public void refresh() {
        // Nulling the request's users signals the shared callback to clear the list before adding
        // the first page.
        userList.setUsers(null);
        view.showProgress();
        repository.loadUserListByOrder(userList, userListCallback);
    }

    public void follow(final int position) {
        repository.submitBaseByNumber(users.get(position).getId(), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol object) {
                // The flag changes only when the reply passes handleResult and its error code is
                // 0; the reason text is shown in both of those cases.
                if (handleResult(object, true)) {
                    view.showToast(object.getError_reason());
                    if (object.getError() == 0) {
                        User user = users.get(position);
                        user.setFollowing(true);
                        //刷新界面
                        view.updateEmptyState(users.isEmpty(), position);
                    }
                }
            }
        });
    }

    public void unfollow(final int position) {
        repository.submitBaseById(users.get(position).getId(), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol object) {
                if (handleResult(object, true)) {
                    view.showToast(object.getError_reason());
                    if (object.getError() == 0) {
                        final User user = users.get(position);
                        user.setFollowing(false);
                        view.updateEmptyState(users.isEmpty(), position);
                    }
                }
            }
        });
    }

    public void toggleFollow(final int position) {
        User user = users.get(position);
        if (user == null) {
            return;
        }
        if (user.isFollowing()) {
            unfollow(position);
        } else {
            follow(position);
        }
    }

    public void finishRefreshDelayed() {
        // A Handler built without a looper uses the calling thread's looper, so this must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestDataFinish();
            }
        }, 200);
    }


    public RequestDataCallback<UserListP> userListCallback = new RequestDataCallback<UserListP>(false, true) {
        @Override
        public void dataCallback(UserListP object) {
            // Runs before the reply is checked, so the view's loading state ends even on failure.
            view.requestDataFinish();
            if (handleResult(object, true)) {
                if (object.getError() == 0) {
                    // The list is cleared only when the previous request had null users, as after
                    // refresh; otherwise the reply is appended. The -1 tells the view the whole
                    // list changed.
                    if (userList.getUsers() == null) {
                        users.clear();
                    }
                    userList = object;
                    if (object.getUsers() != null) {
                        users.addAll(object.getUsers());
                    }
                    view.updateEmptyState(users.isEmpty(), -1);
                } else {
                    view.showToast(object.getError_reason());
                }
            }
        }
    };


}
