/*
 * Loads and pages the recommended-users list for RecommendView and keeps the users in a list that
 * RecommendAdapter reads directly. loadFirstPage clears the stored page's users as a marker, and
 * loadCallback uses that marker to tell a fresh load from a next-page append. loadCallback also
 * skips a page whose number matches the stored one. A non-empty tag switches the requests from the
 * plain list to the keyword list. The last group of methods are aliases that forward to the main
 * ones.
 */
package app.recommend;

import android.os.Handler;
import android.text.TextUtils;

import app.api.ApiFactory;
import app.api.UserListApi;
import app.base.BasePresenter;
import app.recommend2.RecommendListener;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.GreetCheck;
import com.app.model.protocol.bean.User;
import com.app.util.SPManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据读取相关逻辑处理 Presenter类
 */
public class RecommendPresenter extends BasePresenter implements RecommendListener {

    /**
     * Set once in the constructor; callbacks call it without a null check.
     */
    public RecommendView view;
    public String tag;
    /**
     * Holds the last received page. Its users being null marks that the next result starts a fresh
     * list.
     */
    public UserListP userListPage = new UserListP();

    public UserListApi api;
    public List<User> users;

    public RecommendPresenter(RecommendView view) {
        super();
        this.view = view;
        users = new ArrayList<>();
        api = ApiFactory.userListApi();
        ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void onItemClick(int pos) {
        view.openChatAt(pos);
    }

    /**
     * Says hello to the user of the row; once the server took it the row plays its accost mark.
     */
    @Override
    public void onAccostClick(final int position) {
        // Lookups that are out of range return null, so taps on rows that have gone are ignored.
        final User user = getUser(position);
        if (user == null) {
            return;
        }
        // The check sends the user id with the "recommend" source. On success the user is marked
        // as ringed and the chat at the same position is opened; otherwise the server's error
        // reason is shown as a toast.
        ApiFactory.dynamicUserApi().checkGreet(String.valueOf(user.getId()), "recommend", new RequestDataCallback<GreetCheck>(this) {
            @Override
            public void dataCallback(GreetCheck result) {
                if (!handleResult(result, true)) {
                    return;
                }
                if (result.isSuccess()) {
                    user.setIs_ringed(true);
                    onItemClick(position);
                } else {
                    view.showToast(result.getError_reason());
                }
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return this;
    }

    public User getUser(int pos) {
        // Guards against a null list and any index outside 0 to size-1, so callers can pass
        // adapter positions that may be -1.
        if (users == null || pos < 0 || pos >= users.size()) {
            return null;
        }
        return users.get(pos);
    }

    public void hideProgressDelayed() {
        // Waits 200ms before ending the progress, on a Handler bound to the calling thread's
        // looper, so this must be called from a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestDataFinish();
            }
        }, 200);
    }

    public List<User> getUsers() {
        return users;
    }

    public void loadFirstPage() {
        // Clearing the stored page's users makes loadCallback empty the list before adding the
        // first page.
        userListPage.setUsers(null);
        view.showProgress();
        if(TextUtils.isEmpty(tag)){
           api.updateUserList(userListPage, loadCallback);
        } else{
            api.getUserListByKey(tag, userListPage, loadCallback);
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void loadNextPage() {
        // When the last page has already been loaded, no request is sent and the progress is ended
        // after the delay.
        if (userListPage.isLastPaged()) {
            hideProgressDelayed();
        } else {
            if(TextUtils.isEmpty(tag)){
                api.updateUserList(userListPage, loadCallback);
            } else{
                api.getUserListByKey(tag, userListPage, loadCallback);
            }
        }
    }

    public RequestDataCallback<UserListP> loadCallback = new RequestDataCallback<UserListP>(false, true, this) {
        @Override
        public void dataCallback(UserListP result) {
            // Progress ends before the result is checked, so it also ends when handleResult
            // rejects the result.
            view.requestDataFinish();
            if (!RecommendPresenter.this.handleResult(result, true)) {
                return;
            }

            if (result.getError() == 0) {
                // After loadFirstPage the stored page has null users, so the list is emptied. A
                // next-page result keeps the current list and appends to it.
                if (getPageOf(RecommendPresenter.this).getUsers() == null) {
                    usersOf(RecommendPresenter.this).clear();
                }
                // A result whose page number equals the stored non-fresh page is dropped, so a
                // repeated page-2 reply does not add page 2's users twice.
                if (getPageOf(RecommendPresenter.this).getUsers() != null
                        && getPageOf(RecommendPresenter.this).getCurrent_page() == result.getCurrent_page()) {
                    return;
                }
                if (result.getUsers() != null) {
                    users.addAll(result.getUsers());
                }
                // Replacing the stored page moves the paging state forward and removes the
                // fresh-load marker.
                userListPage = result;
                view.showEmpty(users.isEmpty());
            } else {
                view.showToast(result.getError_reason());
            }
        }
    };

    public static List usersOf(RecommendPresenter presenter) {
        return presenter.users;
    }

    public static UserListP setPageOf(RecommendPresenter presenter, UserListP _userListPage) {
        presenter.userListPage = _userListPage;
        return presenter.userListPage;
    }

    public static RecommendView viewOf(RecommendPresenter presenter) {
        return presenter.view;
    }

    public static UserListP getPageOf(RecommendPresenter presenter) {
        return presenter.userListPage;
    }

    /**
     * Takes a page already fetched elsewhere. It replaces the list and the paging state outright
     * and records the page's expiry through setExpiredAt.
     */
    public void refreshUsers(UserListP users) {
        if (users == null){
            return;
        }
        this.setExpiredAt(users.getExpired_at());
        this.users.clear();
        this.userListPage = users;
        if (users.getUsers() != null) {
            this.users.addAll(users.getUsers());
        }
        view.showEmpty(this.users.isEmpty());
    }
    public UserListP getUserListPage() {
        return userListPage;
    }

    public void setShouldShowVideoGuide(boolean flag){
        SPManager.getInstance().putUserIdBoolean("should_p2p_video_guide", flag);
    }
    public boolean shouldShowVideoGuide() {
        // The guide shows only while the per-user flag is unset or true and the current user's
        // video goddess status is not 1.
        return SPManager.getInstance().getUserIdBoolean("should_p2p_video_guide", true)
                && getCurrentUser().getVideo_goddess_status() != 1;
    }

    // The recommend tab calls the presenter under these names.

    public void requestData() {
        loadFirstPage();
    }

    public void loadMore() {
        loadNextPage();
    }

    public void setUrl(String url) {
        setTag(url);
    }

    public List<User> getItems() {
        return getUsers();
    }

    public List<User> getUserList() {
        return getUsers();
    }

    public UserListP getPageInfo() {
        return getUserListPage();
    }

    public void loadUserList(UserListP userListP) {
        refreshUsers(userListP);
    }
}
