/*
 * Loads a paged user list from a configurable endpoint and gathers the pages into one list. It
 * tracks which users are selected and sends invitations through AppConfigApi. setApiUrl must come
 * before loading, and setShareParam before a live invite. loadUsers starts a fresh list and
 * loadNextPage appends to it, and both share the same callback. Single clicks invite one user
 * based on the share type, while inviteSelectedUsers sends every selected id at once.
 */
package app.select;

import app.api.ApiFactory;
import app.api.AppConfigApi;
import app.api.UserListApi;
import app.base.BasePresenter;

import android.os.Handler;
import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.ShareParam;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;

import app.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSelectPresenter extends BasePresenter {

    private UserSelectView view;
    private List<User> users;
    /**
     * Keyed by user id, so selecting the same user twice keeps a single entry.
     */
    private HashMap<Integer, User> selectedUsers;
    /**
     * Serves as the paging cursor that is passed back with each request; when its users are null,
     * the next response is treated as a first page.
     */
    private UserListP userListData = new UserListP();
    private UserListApi userModel;
    private ShareParam shareParam;
    private AppConfigApi shareService;
    private String apiUrl;

    public UserSelectPresenter(UserSelectView view) {
        this.view = view;
        users = new ArrayList<>();
        selectedUsers = new HashMap<>();
        userModel = ApiFactory.userListApi();
        shareService = ApiFactory.appConfigApi();
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void loadUsers() {
        if (TextUtils.isEmpty(apiUrl)) {
            MLog.e("SelectUsersPresenter", " apiUrl 为空");
            return;
        }
        // Clearing the cursor's users makes the callback empty the list before adding the new
        // page.
        userListData.setUsers(null);
        view.showProgress();
        userModel.getUserListByKey(apiUrl, userListData, userListCallback);
    }

    public void clearSelection(boolean notifyChange) {
        for (User item : users) {
            item.setSelect(false);
        }
        if (null != selectedUsers) {
            selectedUsers.clear();
        }
    }

    public void updateSelection(User user) {
        if (null == selectedUsers || null == user) {
            return;
        }
        if (user.isSelect()) {
            // The entry is added or removed according to the flag the caller has already set.
            selectedUsers.put(user.getId(), user);
        } else {
            selectedUsers.remove(user.getId());
        }
        view.onSelectionChanged();
    }

    public void loadNextPage() {
        if (userListData.isLastPaged()) {
            // Even with no more pages, the view is still told to finish refreshing, after a short
            // delay.
            finishRefreshDelayed();
            return;
        }
        if (TextUtils.isEmpty(apiUrl)) {
            MLog.e("SelectUsersPresenter", " apiUrl 为空");
            return;
        }
        userModel.getUserListByKey(apiUrl, userListData, userListCallback);
    }

    public void finishRefreshDelayed() {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestDataFinish();
            }
        }, 200);
    }

    private RequestDataCallback<UserListP> userListCallback = new RequestDataCallback<UserListP>
            (false, true) {
        @Override
        public void dataCallback(UserListP userList) {
            // Called before the result is checked, so the loading state ends on errors too.
            view.requestDataFinish();
            if (handleResult(userList, true)) {
                if (0 == userList.getError()) {
                    // For example, after loadUsers the cursor has null users, so a 20-user
                    // response replaces the list; a later page finds them non-null and is
                    // appended.
                    if (null == userListData.getUsers()) {
                        users.clear();
                    }
                    // The response becomes the new cursor, so the next request continues from
                    // where this page ended.
                    userListData = userList;
                    if (null != userList.getUsers()) {
                        users.addAll(userList.getUsers());
                    }
                    view.updateEmptyState(users.isEmpty());
                } else {
                    view.showToast(userList.getError_reason());
                }
            }
        }
    };

    @Override
    public BaseView getView() {
        return view;
    }

    public List<User> getUsers() {
        return users;
    }

    public User getUserAt(int pos) {
        // Returns null for -1 or any index past the end instead of throwing.
        return (null != users && pos >= 0 && pos < users.size()) ? users.get(pos) : null;
    }

    public int getSelectedCount() {
        return null != selectedUsers ? selectedUsers.keySet().size() : 0;
    }


    /***
     * 确定发送邀请名单
     */
    public void inviteSelectedUsers() {
        // An invitation needs a room owner id of at least 1; otherwise nothing is sent.
        if (shareParam == null || shareParam.getRoom_user_id() < 1) {
            return;
        }
        // The channel id is empty when the current user owns the room, and otherwise the owner's
        // id: owner 42 and current user 7 gives "42".
        String channelId = getUser2().getId() == shareParam.getRoom_user_id() ? "" : shareParam.getRoom_user_id() + "";
        shareService.submitBaseByTriple2(getSelectedIds(), channelId, "",
                new RequestDataCallback<BaseProtocol>() {
                    @Override
                    public void dataCallback(BaseProtocol baseP) {
                        if (handleResult(baseP, true)) {
                            view.showToast(baseP.getError_reason());
                            if (baseP.isSuccess()) {
                                view.onInviteSuccess();
                            }
                        }
                    }
                });
    }

    public void clickUser(int position) {
        if (shareParam != null) {
            if ("live".equals(shareParam.getType())) {
                // Indexes the list directly, so the position must be in range; the adapter checks
                // it through getUserAt first.
                inviteUser(users.get(position).getId());
            } else if ("family".equals(shareParam.getType())) {
                inviteFamilyUser(users.get(position).getId());
            }
        }
    }

    public void inviteUser(int userId) {
        if (shareParam == null || shareParam.getRoom_user_id() < 1) {
            return;
        }
        String channelId = getUser2().getId() == shareParam.getRoom_user_id() ? "" : shareParam.getRoom_user_id() + "";
        shareService.submitBaseByTriple2("" + userId, channelId, "",
                new RequestDataCallback<BaseProtocol>() {
                    @Override
                    public void dataCallback(BaseProtocol baseP) {
                        if (handleResult(baseP, true)) {
                            view.showToast(baseP.getError_reason());
                            if (baseP.isSuccess()) {
                                view.onInviteSuccess();
                            }
                        }
                    }
                });
    }

    private String getSelectedIds() {
        StringBuilder builder = new StringBuilder("");
        for (Map.Entry<Integer, User> entry : selectedUsers.entrySet()) {
            // Each id is followed by a comma, so the ids 3 and 9 give "3,9," or "9,3,", in HashMap
            // iteration order.
            builder.append(entry.getKey()).append(",");
        }
        return builder.toString();
    }

    public void setShareParam(ShareParam shareParam) {
        this.shareParam = shareParam;
    }

    /****
     * 邀请家族成员
     */
    public void inviteFamilyUser(int userId) {
        // Unlike the live invite, this does not check shareParam or a room id.
        shareService.loadBaseByTag("" + userId,
                new RequestDataCallback<BaseProtocol>() {
                    @Override
                    public void dataCallback(BaseProtocol baseP) {
                        if (handleResult(baseP, true)) {
                            view.showToast(baseP.getError_reason());
                            if (baseP.isSuccess()) {
                                view.onInviteSuccess();
                            }
                        }
                    }
                });
    }
}
