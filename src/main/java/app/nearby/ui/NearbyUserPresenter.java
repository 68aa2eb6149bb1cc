/*
 * Keeps the nearby user list for the adapter and fetches it page by page, either as the plain list
 * or as a keyword search depending on whether a keyword is set. refresh marks the paging state as
 * fresh and shows progress. loadMore continues from the last reply's state or, on the last page,
 * stops the loading indicator after a short delay. The reply callback clears the list on refresh,
 * appends each new page once and keeps the reply as the next paging state. setUserListP replaces
 * the list and the state at once with outside data, and item taps go straight to the view.
 */
package app.nearby.ui;

import app.api.ApiFactory;
import app.api.UserListApi;
import app.base.BasePresenter;

import android.os.Handler;
import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

public class NearbyUserPresenter extends BasePresenter {

    public NearbyUserView view;
    public UserListP userListP;
    public UserListApi userApi;
    public List<User> users;

    public NearbyUserPresenter(NearbyUserView view) {
        this.view = view;
        users = new ArrayList<>();
        userListP = new UserListP();
        userApi = ApiFactory.userListApi();
        ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void onItemClick(int index) {
        view.onItemClick(index);
    }

    public List<User> getUsers() {
        return users;
    }

    public User getUser(int index) {
        if (users != null && index >= 0 && index < users.size()) {
            return users.get(index);
        }
        return null;
    }

    public UserListP getUserListP() {
        return userListP;
    }

    public void setUserListP(UserListP userListP) {
        if (userListP == null) {
            return;
        }
        this.userListP.setExpired_at(userListP.getExpired_at());
        // This replaces rather than appends: the list ends with exactly the given users, and the
        // empty state is updated even when there are none.
        this.users.clear();
        this.userListP = userListP;
        if (userListP.getUsers() != null) {
            this.users.addAll(userListP.getUsers());
        }
        view.showEmpty(users.isEmpty());
    }

    public void refresh() {
        // Null users marks a refresh, so the callback clears the list first.
        userListP.setUsers(null);
        view.showProgress();
        // An empty keyword requests the normal list; any other text searches by it.
        if (TextUtils.isEmpty(keyword)) {
            userApi.updateUserList(userListP, userCallback);
        } else {
            userApi.getUserListByKey(keyword, userListP, userCallback);
        }
    }

    public void loadMore() {
        if (userListP.isLastPaged()) {
            finishLoadDelayed();
        } else {
            if (TextUtils.isEmpty(keyword)) {
                userApi.updateUserList(userListP, userCallback);
            } else {
                userApi.getUserListByKey(keyword, userListP, userCallback);
            }
        }
    }

    public void finishLoadDelayed() {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestDataFinish();
            }
        }, 200);
    }

    /**
     * Empty by default, so the first load uses the plain list.
     */
    public String keyword = "";
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public RequestDataCallback<UserListP> userCallback = new RequestDataCallback<UserListP>(false, true) {
        @Override
        public void dataCallback(UserListP p) {
            view.requestDataFinish();
            if (handleResult(p, true)) {
                // An error code of 0 means success here.
                if (p.getError() == 0) {
                    if (userListP.getUsers() == null) {
                        users.clear();
                    }
                    // A reply for the same page as the stored one is skipped unless refreshing.
                    // For example, with page 2 stored, a reply for page 2 is dropped and a reply
                    // for page 3 is appended.
                    if (userListP.getUsers() == null || userListP.getCurrent_page() != p.getCurrent_page()) {
                        userListP = p;
                        if (p.getUsers() != null) {
                            users.addAll(p.getUsers());
                        }
                        view.showEmpty(users.isEmpty());
                    }
                } else {
                    view.showToast(p.getError_reason());
                }
            }
        }
    };

}
