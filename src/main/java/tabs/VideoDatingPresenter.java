package tabs;

import android.os.Handler;
import android.os.Looper;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.GreetCheck;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import app.api.UserListApi;
import app.base.BasePresenter;
import app.tabs.TabMenuView;
import app.view.BaseView;

/**
 * Users of one video dating tab, page by page. While the tab is ready (loaded, resumed and
 * visible) the first page is polled and users not yet shown are put at the top one by one.
 */
public class VideoDatingPresenter extends BasePresenter {
    public static final long POLL_INTERVAL = 15000;

    public TabMenuView view;
    public UserListApi userApi;
    public String url = "";
    public UserListP pageInfo = new UserListP();
    public List<User> users = new ArrayList<>();
    public boolean ready = false;
    public Handler handler = new Handler(Looper.getMainLooper());
    private boolean pollPending = false;

    public VideoDatingPresenter(TabMenuView view) {
        this.view = view;
        this.userApi = ApiFactory.userListApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    public List<User> getUsers() {
        return users;
    }

    public User getUser(int position) {
        return position >= 0 && position < users.size() ? users.get(position) : null;
    }

    public UserListP getPageInfo() {
        return pageInfo;
    }

    /**
     * Shows a list that was already loaded elsewhere, such as the cached first tab.
     */
    public void loadFromUserList(UserListP listP) {
        pageInfo = listP;
        users.clear();
        if (listP.getUsers() != null) {
            users.addAll(listP.getUsers());
        }
        expiredAt = listP.getExpired_at();
        view.showLoading(users.isEmpty());
    }

    public void refresh() {
        pageInfo.setUsers(null);
        userApi.getUserListByKey(url, pageInfo, pageCallback);
    }

    public void loadMore() {
        if (pageInfo.isLastPaged()) {
            view.requestDataFinish();
            return;
        }
        userApi.getUserListByKey(url, pageInfo, pageCallback);
    }

    public RequestDataCallback<UserListP> pageCallback = new RequestDataCallback<UserListP>() {
        @Override
        public void dataCallback(UserListP result) {
            view.requestDataFinish();
            if (!handleResult(result, true)) {
                return;
            }
            if (!result.isSuccess()) {
                view.showToast(result.getError_reason());
                return;
            }
            if (pageInfo.getUsers() == null) {
                users.clear();
            }
            pageInfo = result;
            if (result.getUsers() != null) {
                users.addAll(result.getUsers());
            }
            view.showLoading(users.isEmpty());
        }
    };

    public void updateReadyState(boolean ready) {
        if (this.ready == ready) {
            return;
        }
        this.ready = ready;
        handler.removeCallbacks(pollTask);
        if (ready && !pollPending) {
            handler.postDelayed(pollTask, POLL_INTERVAL);
        }
    }

    public Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (!ready) {
                return;
            }
            pollPending = true;
            userApi.getUserListByKey(url, new UserListP(), new RequestDataCallback<UserListP>() {
                @Override
                public void dataCallback(UserListP result) {
                    pollPending = false;
                    if (result != null && result.isSuccess() && result.getUsers() != null) {
                        addNewUsers(result.getUsers());
                    }
                    if (ready) {
                        handler.postDelayed(pollTask, POLL_INTERVAL);
                    }
                }
            });
        }
    };

    public final void addNewUsers(List<User> latest) {
        for (int i = latest.size() - 1; i >= 0; i--) {
            User user = latest.get(i);
            if (!contains(user.getId())) {
                users.add(0, user);
                view.clearTabMenus();
            }
        }
    }

    public final boolean contains(int userId) {
        for (User user : users) {
            if (user.getId() == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Says hello to the user at position; on success the row plays its greeting mark.
     */
    public void accost(final int position) {
        User user = getUser(position);
        if (user == null) {
            return;
        }
        ApiFactory.dynamicUserApi().checkGreetByName(String.valueOf(user.getId()), new RequestDataCallback<GreetCheck>() {
            @Override
            public void dataCallback(GreetCheck obj) {
                if (!handleResult(obj, true)) {
                    return;
                }
                if (obj.isSuccess()) {
                    view.updateTabBadge(true, position);
                } else {
                    view.showToast(obj.getError_reason());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        ready = false;
        handler.removeCallbacks(pollTask);
        super.onDestroy();
    }
}
