/*
 * Loads the users of a room page by page through the live room API, filtered by a keyword, and
 * gathers them in one list that adapters read directly. userListPage carries the paging state sent
 * with each request and is replaced by each response. loadFirstPage marks a restart by clearing
 * the page's users, and the shared callback uses that mark to empty the gathered list before
 * appending. Each callback first tells the view that loading finished, then appends the results or
 * shows the error reason.
 */
package app.live.online;

import app.api.ApiFactory;
import app.api.LiveRoomApi;
import app.base.BasePresenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

public class UserListLoader extends BasePresenter {

    public UserListView view;
    public String keyword;
    public LiveRoomApi userApi;
    public UserListP userListPage;
    public List<User> users;

    public UserListLoader(UserListView view) {
        this.view = view;
        userListPage = new UserListP();
        users = new ArrayList<>();
        userApi = ApiFactory.liveRoomApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public UserListP getUserListPage() {
        return this.userListPage;
    }

    public List<User> getUsers() {
        return users;
    }

    /**
     * A null user list on the page is the signal the callback uses to drop previously loaded
     * users.
     */
    public void loadFirstPage() {
        userListPage.setUsers(null);
        userApi.loadUserListByRoom(getKeyword(),userListPage, requestCallback);
    }

    public void loadNextPage() {
        // The view is still notified, so its loading state ends even though no request is made.
        if (userListPage.isLastPaged()) {//没有下一页了
            view.requestDataFinish();
            return;
        }
        userApi.loadUserListByRoom(getKeyword(), userListPage, requestCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public RequestDataCallback<UserListP> requestCallback = new RequestDataCallback<UserListP>(false, true) {
        @Override
        public void dataCallback(UserListP info) {
//在回调时调用
            view.requestDataFinish();
            // handleResult decides whether the response is processed at all, and only error code 0
            // changes the list.
            if (handleResult(info, false)) {
                if (info.getError() == 0) {
                    if (userListPage.getUsers() == null) {
                        users.clear();
                    }
                    // The response becomes the paging state for the next loadNextPage call.
                    userListPage = info;
                    if (info.getUsers() != null) {
                        users.addAll(info.getUsers());
                    }
                    // Emptiness is judged on the whole gathered list, not on this page alone.
                    view.setListEmpty(users.isEmpty());
                } else {
                    view.showToast(info.getError_reason());
                }
            }
        }
    };

    /**
     * Returns null instead of throwing for a negative or out-of-range position; with 5 users,
     * position 5 gives null.
     */
    public User getUser(int position) {
        if (users == null || users.size() <= position || position < 0) {
            return null;
        }
        return users.get(position);
    }
}
