/*
 * Loads the paged list of live users who can be invited to a PK and flattens it into one list for
 * the adapter. That list holds an optional friends header and friend rows first, then a
 * recommendations header and recommended rows. userListCallback merges each page and tracks where
 * the friend block ends, so friends from later pages land before the recommendations. setRoomId
 * must be called before inviteUser or loadFightStatus, because both send roomId. Invite and
 * fight-status responses share fightCallback, which reports success or errors to the view.
 */
package app.live.invite;

import app.api.ApiFactory;
import app.api.LiveRoomApi;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.LiveFight;
import com.app.model.protocol.bean.LiveUser;
import com.app.model.protocol.bean.LiveUserListP;
import com.app.model.protocol.form.InvitePKForm;

import java.util.ArrayList;
import java.util.List;

public class LivePkInvitePresenter extends BasePresenter {

    public LivePkInviteView view;

    public String roomId;

    public LivePkInvitePresenter(LivePkInviteView view) {
        // Built but never kept or passed on
        new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (LivePkInvitePresenter.this.handleResult(result, false)) {
                    LivePkInvitePresenter.this.view.showToast(result.getError_reason());
                    LivePkInvitePresenter.this.view.onInviteFinished();
                }
            }
        };
        this.view = view;
        users = new ArrayList<>();
        userList = new LiveUserListP();
        service = ApiFactory.liveRoomApi();
    }


    /**
     * The flattened list, header entries included; adapter positions index straight into it.
     */
    public List<LiveUser> users;
    /**
     * Holds the paging state; each successful page replaces it, and it is sent back with the next
     * page request.
     */
    public LiveUserListP userList;

    /**
     * While true, the next successful page clears the list and the merge counters before adding
     * rows.
     */
    private boolean firstPage = true;
    /**
     * Index just past the last friend row; 0 means no friend header has been added yet.
     */
    private int friendEnd;
    private boolean recommendHeaderAdded;

    public LiveRoomApi service;

    public LiveUserListP getUserList() {
        return userList;
    }

    public int getUserCount() {
        if (users == null) {
            return 0;
        }
        return users.size();
    }

    /**
     * Returns null for any position at or past the end; position is expected to be non-negative.
     */
    public LiveUser getUser7(int position) {
        if (users != null && position < users.size())
            return users.get(position);
        return null;
    }

    public synchronized void reloadUsers() {
        // Resets the page state; the next result is treated as a first page, so the callback empties
        // the shown list.
        userList.setUsers(null);
        firstPage = true;
        service.loadLiveUserListPage(userList, userListCallback);
    }

    public void loadMore() {
        // Once the last page has arrived, only the loading state is ended and no request is sent.
        if (userList.isLastPaged()) {
            view.requestDataFinish();
        } else {
            service.loadLiveUserListPage(userList, userListCallback);
        }
    }

    public void inviteUser(int roomId, boolean isRecommend) {
        InvitePKForm form = new InvitePKForm();
        // roomId is this user's own room; the argument is the invited room.
        form.room_id = this.roomId;
        form.other_room_id = String.valueOf(roomId);
        form.from = "";
        // Invites started from a recommended row are tagged "recommend"; all others send an empty
        // type.
        form.type = isRecommend ? "recommend" : "";
        service.sendInvitePk(form, fightCallback);

    }

    public RequestDataCallback<LiveUserListP> userListCallback = new RequestDataCallback<LiveUserListP>(this) {
        @Override
        public void dataCallback(LiveUserListP result) {
            // Ends the loading state before any checks, so it also happens on errors.
            view.requestDataFinish();
            if (handleResult(result, true)) {
                if (result.isSuccess()) {
                    // A first page (initial load or after reloadUsers) replaces the current list
                    if (firstPage) {
                        users.clear();
                        friendEnd = 0;
                        recommendHeaderAdded = false;
                        firstPage = false;
                    }
                    // Keeps this page so the next loadMore continues from it.
                    userList = result;
                    boolean hasFriend = false;
                    if (result.getUsers() != null && result.getUsers().size() > 0) {
                        hasFriend = true;
                    }
                    if (hasFriend) {
                        if (friendEnd == 0) {
                            LiveUser user = new LiveUser();
                            user.setSplitTitle("开播好友");
                            users.add(0, user);
                            friendEnd = 1;
                        }
                        // Example: a first page with 3 friends and 2 recommends gives header 0,
                        // friends 1 to 3, friendEnd 4, then a recommend header at 4 and recommends
                        // at 5 and 6. A second page with 2 friends inserts them at 4 and 5,
                        // friendEnd becomes 6, and the recommend block shifts down.
                        users.addAll(friendEnd, result.getUsers());
                        friendEnd += result.getUsers().size();
                    }
                    if (result.getRecommends() != null && result.getRecommends().size() > 0) {
                        // The recommendations header is added once per list, before that page's
                        // recommended rows.
                        if (!recommendHeaderAdded) {
                            LiveUser user = new LiveUser();
                            // The header text depends on whether any friends have been shown.
                            user.setSplitTitle(friendEnd > 0 ? "为你推荐" :
                                    "暂无好友开播，为你推荐");
                            users.add(user);
                            recommendHeaderAdded = true;
                        }

                        for (LiveUser l : result.getRecommends()) {
                            // Marks each row as recommended, so a tap on it passes isRecommend to
                            // inviteUser.
                            l.setRecommend(true);
                        }

                        users.addAll(result.getRecommends());
                    }
                    // The empty flag covers the whole merged list, while hasFriend reflects only
                    // this page.
                    view.onUsersLoaded(users.isEmpty(), hasFriend);
                } else {
                    // A failed page reports an empty list with no friends, then shows the error
                    // text.
                    view.onUsersLoaded(true, false);
                    view.showToast(result.getError_reason());
                }
            }
        }
    };

    public RequestDataCallback<LiveFight> fightCallback = new RequestDataCallback<LiveFight>(this) {
        @Override
        public void dataCallback(LiveFight result) {
            if (view == null) {
                return;
            }
            if (handleResult(result, false)) {
                if (result.isSuccess()) {
                    view.onFightSuccess(result);
                    view.showToast(result.getError_reason());
                } else {
                    // General errors go to the view's separate handler; other failures show only a
                    // toast.
                    if (result.isGeneralError()) {
                        view.showGeneralError(result.getError_reason());
                    } else {
                        view.showToast(result.getError_reason());
                    }
                }
            }
        }
    };

    public void loadFightStatus() {
        // Reuses fightCallback, so a status response reaches onFightSuccess and the error handling
        // the same way an invite result does.
        service.loadLiveFightByRoom(roomId, fightCallback);
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

}
