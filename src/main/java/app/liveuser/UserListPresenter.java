/*
 * Loads a room's managers or muted users into a local list, and removes entries after revoke or
 * unmute requests succeed. loadUsers picks the request by type and marks the next response as a
 * fresh page; the shared callback then clears or appends, updates the empty state and shows
 * errors. removeManager and banUser look up the user by position, send its id with the stored
 * roomId, and drop that user only on success.
 */
package app.liveuser;

import app.api.ApiFactory;
import app.api.LiveRoomApi;
import app.base.BasePresenter;
import app.view.BaseView;

import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.Forbidden;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

public class UserListPresenter extends BasePresenter {


    public LiveRoomApi model;
    public UserListView view;
    public List<User> users;
    /**
     * Holds the last successful response; a null users field in it tells the list callback to
     * clear before adding, otherwise results are appended.
     */
    public UserListP userListResult;


    public String roomId;


    public UserListPresenter(UserListView view) {
        this.view = view;
        userListResult = new UserListP();
        users = new ArrayList<>();
        model = ApiFactory.liveRoomApi();
    }


    /**
     * Any out-of-range position, such as -1 or size, yields null rather than throwing.
     */
    public User getUser(int postion) {
        if (users == null || postion < 0 || postion >= users.size()) {
            return null;
        }
        return users.get(postion);
    }


    @Override
    public BaseView getView() {
        return view;
    }


    public void loadUsers(String roomId, String type) {
        // Stored before the empty check, so an empty id still replaces the roomId that
        // removeManager and banUser send.
        this.roomId = roomId;
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        view.showProgress();
        // "banned" loads via loadUserListByName and "manger" via loadRoomUsers; any other type
        // just ends the progress shown above, with no request.
        if (TextUtils.equals(type, "banned")) {
            userListResult.setUsers(null);
            model.loadUserListByName(roomId, userListResult, userListCallback);
        } else if (TextUtils.equals(type, "manger")) {
            userListResult.setUsers(null);
            model.loadRoomUsers(roomId, userListResult, userListCallback);
        } else {
            view.requestDataFinish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public RequestDataCallback<UserListP> userListCallback = new RequestDataCallback<UserListP>(false, true, this) {
        @Override
        public void dataCallback(UserListP userListP) {
            view.requestDataFinish();
            // Only a result that handleResult accepts goes further; error 0 means success, and
            // anything else shows error_reason as a toast.
            if (handleResult(userListP, false)) {
                if (userListP.getError() == 0) {
                    if (userListResult.getUsers() == null) {
                        users.clear();
                    }
                    userListResult = userListP;
                    if (userListP.getUsers() != null) {
                        users.addAll(userListP.getUsers());
                    }
                    view.setEmpty(users.isEmpty());
                } else {
                    view.showToast(userListP.getError_reason());
                }
            }
        }
    };


    public void clearUsers() {
        if (users != null) {
            users.clear();
        }
        if (userListResult != null) {
            if (userListResult.getUsers() != null) {
                userListResult.getUsers().clear();
            }
            // users holds its own references copied by addAll, so it and the response list are
            // cleared separately before a fresh UserListP replaces the response.
            userListResult = new UserListP();
        }
    }


    public int getItemCount() {
        return users == null ? 0 : users.size();
    }


    public void removeManager(int position) {
        User chatUser = getUser(position);
        if (chatUser == null) {
            return;
        }
        model.loadGeneralResultByRoom(roomId, String.valueOf(chatUser.getId()), new RequestDataCallback<GeneralResultP>(false, true, this) {
            @Override
            public void dataCallback(GeneralResultP result) {
                view.requestDataFinish();
                if (handleResult(result, true)) {
                    if (result.getError() == 0) {
                        // Removal is by object rather than index, so a list change during the
                        // request cannot remove the wrong row; the server's error_reason is
                        // toasted on success as well as on failure.
                        users.remove(chatUser);
                        view.setEmpty(users.isEmpty());
                    }
                    view.showToast(result.getError_reason());
                }
            }
        });
    }


    public void banUser(int position) {
        User chatUser = getUser(position);
        if (chatUser == null) {
            return;
        }
        model.loadForbidden(roomId, String.valueOf(chatUser.getId()), new RequestDataCallback<Forbidden>(false, true, this) {
            @Override
            public void dataCallback(Forbidden result) {
                view.requestDataFinish();
                if (handleResult(result, true)) {
                    if (result.getError() == 0) {
                        users.remove(chatUser);
                        view.setEmpty(users.isEmpty());
                    }
                    view.showToast(result.getError_reason());
                }
            }
        });
    }
}
