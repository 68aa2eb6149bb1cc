/*
 * Holds the visitor user list and loads it page by page through the dynamic user API, with one
 * shared callback handling every reply. The response field also serves as request state: it is
 * passed into each load call, and each successful reply replaces it. Null users in it mark the
 * next reply as a fresh first page. refresh sets that mark so the callback clears the list, while
 * a later page appends. The view is told when each request finishes, and then either whether the
 * list is empty or the server's error text.
 */
package app.nortanex;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

public class UserListPresenter extends BasePresenter {

    public UserListView view;
    public UserListP response;
    public List<User> users;
    public DynamicUserApi dataModel;

    public UserListPresenter(UserListView view) {
        this.view = view;
        response = new UserListP();
        users = new ArrayList<>();
        dataModel = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public List<User> getUserList() {
        return users;
    }

    public void refresh() {
        // Nulling the users marks this load as a refresh, so the callback clears the old rows
        // before adding new ones.
        response.setUsers(null);
        dataModel.loadUserListByIndex(1, response, listCallback);
    }

    public void loadNextPage() {
        // If the last reply was the final page, only requestDataFinish is called and no request is
        // sent.
        if (response.isLastPaged()) {
            view.requestDataFinish();
        } else {
            dataModel.loadUserListByIndex(1, response, listCallback);
        }
    }

    public RequestDataCallback<UserListP> listCallback = new RequestDataCallback<UserListP>() {
        @Override
        public void dataCallback(UserListP responseData) {
            // Called first, so the view hears the request finished even when the result is
            // rejected or carries an error.
            view.requestDataFinish();
            if (handleResult(responseData, true)) {
                if (responseData.getError() == 0) {
                    // response still holds the previous reply here; after refresh its users are
                    // null and the list is emptied, while a following page keeps the list and
                    // appends.
                    if (response.getUsers() == null) {
                        users.clear();
                    }
                    response = responseData;
                    if (responseData.getUsers() != null) {
                        users.addAll(responseData.getUsers());
                    }
                    view.onListUpdated(users.isEmpty(), -1);
                } else {
                    view.showToast(responseData.getError_reason());
                }
            }
        }
    };

    /**
     * Bounds-checked lookup; for example, -1 or a position equal to the size gives null.
     */
    public User getUser(int position) {
        if (users != null && position < users.size() && position >= 0) {
            return users.get(position);
        }
        return null;
    }

    public UserListP getResponseData() {
        return response;
    }
}
