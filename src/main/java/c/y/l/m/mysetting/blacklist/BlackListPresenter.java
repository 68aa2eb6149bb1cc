package c.y.l.m.mysetting.blacklist;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * Pages through the blocked users; removing one unblocks them on the server first.
 */
public class BlackListPresenter extends BasePresenter {
    public BlackListView view;
    public UserListP pageData = new UserListP();
    public List<User> users = new ArrayList<>();

    public BlackListPresenter(BlackListView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public List<User> getUsers() {
        return users;
    }

    public User getUser(int position) {
        return position >= 0 && position < users.size() ? users.get(position) : null;
    }

    public UserListP getPageData() {
        return pageData;
    }

    public void refresh() {
        pageData.setUsers(null);
        ApiFactory.dynamicUserApi().loadUserListByFilter(pageData, callback);
    }

    public void loadMore() {
        if (pageData.isLastPaged()) {
            view.requestDataFinish();
            return;
        }
        ApiFactory.dynamicUserApi().loadUserListByFilter(pageData, callback);
    }

    public RequestDataCallback<UserListP> callback = new RequestDataCallback<UserListP>() {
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
            if (pageData.getUsers() == null) {
                users.clear();
            }
            pageData = result;
            if (result.getUsers() != null) {
                users.addAll(result.getUsers());
            }
            view.onListChanged(users.isEmpty());
        }
    };

    public void remove(final int position) {
        final User user = getUser(position);
        if (user == null) {
            return;
        }
        view.showProgress();
        ApiFactory.dynamicUserApi().removeBlacklist(user.getId(), new RequestDataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP obj) {
                view.requestDataFinish();
                if (!handleResult(obj, true)) {
                    return;
                }
                if (obj.isSuccess()) {
                    users.remove(user);
                    view.onListChanged(users.isEmpty());
                }
                view.showToast(obj.getError_reason());
            }
        });
    }
}
