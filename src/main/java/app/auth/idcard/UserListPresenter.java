/*
 * Keeps a paged user list for the list screen, fetched either by keyword or without one through
 * the same callback. loadUserList resets paging by nulling the stored page's users, which makes
 * the callback clear the list before appending, while loadNextPage keeps that state so new pages
 * are appended. The last received UserListP serves both as paging state for the next request and
 * as a guard against appending the same page twice.
 */
package app.auth.idcard;

import android.os.Handler;
import android.text.TextUtils;

import app.api.ApiFactory;
import app.api.UserListApi;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

public class UserListPresenter extends BasePresenter {

    public UserListView view;
    /**
     * Users accumulated across pages; the adapter reads this list directly.
     */
    public List<User> users;
    public String keyword;
    /**
     * Last page response, passed back to the API as paging state.
     */
    public UserListP userListData;
    public UserListApi userListService;

    public UserListP getUserListPage() {
        return userListData;
    }

    @Override
    public BaseView getView() {
        return view;
    }


    public UserListPresenter(UserListView view) {
        this.view = view;
        this.users = new ArrayList<User>();
        this.userListData = new UserListP();
        this.userListService = ApiFactory.userListApi();
        ApiFactory.dynamicUserApi();
    }

    /**
     * 加载用户列表回调
     */
    public RequestDataCallback<UserListP> userListCallback = new RequestDataCallback<UserListP>(false, true, this) {
        @Override
        public void dataCallback(UserListP object) {
            view.requestDataFinish();
            if (!handleResult(object, true)) {
                return;
            }
            if (object.getError() == 0) {
                // A null user list on the stored page marks a fresh load, as set by loadUserList.
                if (userListData.getUsers() == null) {
                    users.clear();
                }
                if (userListData.getUsers() != null) {
                    // Duplicate guard: if page 2 is stored and another page 2 arrives, it is
                    // dropped without updating tabs or empty state.
                    if (userListData.getCurrent_page() == object.getCurrent_page()) {
                        return;
                    }
                }
                userListData = object;
                if (object.getUsers() != null) {
                    users.addAll(object.getUsers());
                }
                view.showTabs(object.getTabs());
                view.showEmptyState(users.isEmpty());
            } else {
                view.showToast(object.getError_reason());
            }
        }
    };



    /**
     * 完成刷新
     */
    public void finishRefreshDelayed() {
        // The Handler binds to the calling thread's looper, so this needs a thread that has one;
        // the view is told 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestDataFinish();
            }
        }, 200);
    }

    public User getUser(int position) {
        // With 3 users, positions 0 to 2 return a user, while -1 or 3 return null.
        if (users != null && position >= 0 && position < users.size()) {
            return users.get(position);
        } else {
            return null;
        }
    }

    public void setKeyword(String key) {
        this.keyword = key;
    }

    public List<User> getUserList() {
        return users;
    }

    /**
     * 加载用户列表
     */
    public void loadUserList() {
        // Clearing the users makes the callback treat the next response as a first page and clear
        // the list.
        userListData.setUsers(null);
        // An empty or null keyword selects the keyword-free request.
        if (TextUtils.isEmpty(keyword)) {
            userListService.deleteUsers(userListData, userListCallback);
        } else {
            userListService.getUserListByKey(keyword, userListData, userListCallback);
        }
    }

    /**
     * Applies a page supplied from outside without the duplicate-page check, and also records the
     * page's expiry time.
     */
    public void onUserListLoaded(UserListP object) {
        if (object == null) {
            return;
        }
        setExpiredAt(object.getExpired_at());
        if (userListData.getUsers() == null) {
            users.clear();
        }
        userListData = object;
        if (object.getUsers() != null) {
            users.addAll(object.getUsers());
        }
        view.showEmptyState(users.isEmpty());
    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        // On the last page no request is made, but the view still gets requestDataFinish after a
        // delay through finishRefreshDelayed.
        if (userListData.isLastPaged()) {
            finishRefreshDelayed();
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            userListService.deleteUsers(userListData, userListCallback);
        } else {
            userListService.getUserListByKey(keyword, userListData, userListCallback);
        }
    }
}
