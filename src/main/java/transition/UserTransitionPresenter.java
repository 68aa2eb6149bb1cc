package transition;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;
import com.app.util.SPManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.api.impl.UrlRouterActivity;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * The users a list screen handed over (saved under the key stored as "user_list_key"), shown as
 * endless pages. The pages wrap around, so every position is taken modulo the list size.
 */
public class UserTransitionPresenter extends BasePresenter {
    public UserTransitionView view;
    public DynamicUserApi userApi;
    public UserListP transitionData = new UserListP();
    public List<User> users = new ArrayList<>();
    public boolean loading = false;
    public Set<Integer> guidedUsers = new HashSet<>();

    public UserTransitionPresenter(UserTransitionView view) {
        this.view = view;
        this.userApi = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public UrlRouterActivity getAppRouter() {
        return getDataModel();
    }

    /**
     * Takes over the list saved under key: its users, paging and the page that was tapped.
     */
    public void initUsers(String key) {
        UserListP saved = getDataModel().getUserList(key);
        users.clear();
        if (saved != null) {
            transitionData = saved;
            if (saved.getUsers() != null) {
                users.addAll(saved.getUsers());
            }
        }
        if (users.isEmpty()) {
            view.close();
        }
    }

    public void parseUserList(String key) {
        initUsers(key);
    }

    public UserListP getSelectInfo() {
        return transitionData;
    }

    public UserListP getTransitionData() {
        return transitionData;
    }

    public List<User> getUsers() {
        return users;
    }

    public User getUser(int position) {
        if (users.isEmpty()) {
            return null;
        }
        return users.get(Math.abs(position) % users.size());
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLastPage() {
        return transitionData.isLastPaged();
    }

    public void loadNextPage() {
        loadMoreUsers();
    }

    /**
     * Asks the list's own API for its next page and appends it.
     */
    public void loadMoreUsers() {
        if (loading || transitionData.isLastPaged()) {
            return;
        }
        loading = true;
        view.setLoading(true);
        userApi.loadUserListPage(transitionData, new RequestDataCallback<UserListP>() {
            @Override
            public void dataCallback(UserListP result) {
                loading = false;
                view.setLoading(false);
                if (!handleResult(result, false) || result.getError() != 0) {
                    return;
                }
                result.setApiUrl(transitionData.getApiUrl());
                transitionData = result;
                if (result.getUsers() != null) {
                    users.addAll(result.getUsers());
                }
                view.onDataLoaded();
            }
        });
    }

    public void follow(final int position) {
        User user = getUser(position);
        if (user == null) {
            return;
        }
        userApi.submitBaseByNumber(user.getId(), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (handleResult(result, true)) {
                    if (result.getError() == 0) {
                        view.onFollowSuccess(position);
                    } else {
                        view.showToast(result.getError_reason());
                    }
                }
            }
        });
    }

    public String getTipKey() {
        return getUser2().getId() + "user_transition_tip";
    }

    /**
     * The swipe tip shows once per account.
     */
    public boolean shouldShowTip() {
        return !SPManager.getInstance().getBoolean(getTipKey(), false);
    }

    public boolean isGuideEnabled() {
        return shouldShowTip();
    }

    public void saveTipShown() {
        SPManager.getInstance().putBoolean(getTipKey(), true);
    }

    public void refreshGuide() {
        saveTipShown();
    }

    public boolean isGuideShown(User user) {
        return guidedUsers.contains(user.getId());
    }

    public void markGuideShown(User user) {
        guidedUsers.add(user.getId());
    }

    public void onCallGuideShown(User user) {
        markGuideShown(user);
    }

    /**
     * The call guide ran to its end, so a call to that user starts.
     */
    public void startCall(String userId) {
        for (User user : users) {
            if (String.valueOf(user.getId()).equals(userId)) {
                ApiFactory.commonApi().call(user, "user_transition");
                return;
            }
        }
    }

    public void reportGuideShown(String userId) {
        startCall(userId);
    }
}
