/*
 * Fetches nearby users page by page into one list that the adapter reads, and reports progress,
 * tabs, errors and the empty state to NearbyView. An empty keyword requests the fans list, and any
 * other keyword runs a keyword search, in both refresh and loadMore. refresh sets the held page's
 * users to null, and that null tells the next response to clear the list before appending. Each
 * accepted response then replaces userListPage, so the next loadMore continues from it.
 */
package nearby;

import app.api.ApiFactory;
import app.api.UserListApi;
import app.base.BasePresenter;
import app.view.BaseView;

import android.os.Handler;
import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

public class NearbyUserPresenter extends BasePresenter {

    public NearbyView view;
    /**
     * Starts as an empty string, so until setKeyword is called every request goes to getFansList.
     */
    public String keyword = "";

    //标记要显示的用户
    public List<User> users;
    //分页用
    public UserListP userListPage;
    public UserListApi requestService;

    public NearbyUserPresenter(NearbyView view) {
        this.view = view;
        users = new ArrayList<>();
        userListPage = new UserListP();
        requestService = ApiFactory.userListApi();
        ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void finishLoadingDelayed() {
        // A Handler made with no arguments posts to the looper of the calling thread, so this must
        // run on a thread that has one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestDataFinish();
            }
        }, 200);
    }

    public User getUser3(int position) {
        // Returns null when the list is null or the position is negative or past the end, rather
        // than throwing.
        if (users != null && position >= 0 && position < users.size()) {
            return users.get(position);
        }
        return null;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<User> getUsers2() {
        return users;
    }

    public void refresh() {
        // Setting the page's users to null both marks a fresh load and makes the next response
        // clear the current list.
        userListPage.setUsers(null);
        if (TextUtils.isEmpty(keyword)) {
            requestService.getFansList(userListPage, dataCallback);
        } else {
            requestService.getUserListByKey(keyword, userListPage, dataCallback);
        }
    }

    /**
     * Handles a page delivered directly rather than through dataCallback. It records the expiry,
     * clears the list only after a refresh, replaces the page and appends the users. Unlike
     * dataCallback it neither checks for a repeated page nor updates tabs.
     */
    public void onPageLoaded(UserListP p) {
        if (p == null) {
            return;
        }
        setExpiredAt(p.getExpired_at());
        if (userListPage.getUsers() == null) {
            users.clear();
        }
        userListPage = p;
        if (p.getUsers() != null) {
            users.addAll(p.getUsers());
        }
        view.showEmptyState(users.isEmpty());
    }
    public UserListP getUserListPage() {
        return userListPage;
    }

    public void loadMore() {
        // Once the held page reports it is the last, no request goes out and only the loading
        // indicator is closed.
        if (userListPage.isLastPaged()) {
            finishLoadingDelayed();
        } else {
            if (TextUtils.isEmpty(keyword)) {
                requestService.getFansList(userListPage, dataCallback);
            } else {
                requestService.getUserListByKey(keyword, userListPage, dataCallback);
            }
        }
    }

    public RequestDataCallback<UserListP> dataCallback = new RequestDataCallback<UserListP>(false, true) {
        @Override
        public void dataCallback(UserListP p) {
            // The loading indicator is ended before the result is checked, so it stops on errors
            // as well as on success.
            view.requestDataFinish();
            if (handleResult(p, true)) {
                if (p.getError() == 0) {
                    if (userListPage.getUsers() == null) {
                        users.clear();
                    }
                    // Drops a repeated page. If page 1 with 20 users is already held and another
                    // response for page 1 arrives, the users are non-null and the page numbers
                    // match, so the list stays at 20 instead of 40.
                    if (userListPage.getUsers() != null && userListPage.getCurrent_page()==p.getCurrent_page()) {
                        return;
                    }
                    userListPage = p;
                    if (p.getUsers() != null) {
                        users.addAll(p.getUsers());
                    }
                    view.showTabs(p.getTabs());
                    view.showEmptyState(users.isEmpty());
                } else {
                    // Any nonzero error code shows the server's reason as a toast and leaves the
                    // list and the held page unchanged.
                    view.showToast(p.getError_reason());
                }
            }
        }
    };
}
