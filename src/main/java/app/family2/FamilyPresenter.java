/*
 * Loads a family's member or visitor list page by page through familyApi and keeps the rows in one
 * list that the adapter reads directly. setFamily supplies the family and list type that every
 * request reads. reloadFamily sets familyData's members to null, which tells the shared load
 * callback to clear the list before adding the new page. loadMore leaves that marker in place, so
 * new pages are appended. Member actions all follow the same pattern: check the position and the
 * family id, show progress, call the API, then update the local member and notify the view on
 * success.
 */
package app.family2;

import app.api.ApiFactory;
import app.api.FamilyApi;
import app.base.BasePresenter;
import app.view.BaseView;

import android.os.Handler;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

public class FamilyPresenter extends BasePresenter {

    /**
     * The list type picks both the API call used for loading and the adapter's row layout.
     */
    static final int LIST_TYPE_FAMILY = 1;
    static final int LIST_TYPE_VISITOR = 2;
    public int listType = LIST_TYPE_FAMILY;
    public FamilyMemberView view;
    public FamilyApi familyApi;

    /**
     * The id of this family keys every request. An id of 0 makes every request method return
     * without calling the API.
     */
    public Family family;
    /**
     * Holds the last page response, and the load calls take it as an argument. A null member list
     * here marks the next response as a fresh start.
     */
    public Family familyData;
    /**
     * Accumulated across pages. The adapter reads this same instance, so changes made here are
     * visible once the view refreshes.
     */
    public List<User> members;

    public int getType() {
        return listType;
    }

    public FamilyPresenter(FamilyMemberView view) {
        this.view = view;
        this.members = new ArrayList<User>();
        this.familyData = new Family();
        this.familyApi = ApiFactory.familyApi();
    }

    public int userCount;

    /**
     * Only stores the values; no request is made until reloadFamily or loadMore is called.
     */
    public void setFamily(int inputType, Family bean) {
        family = bean;
        listType = inputType;
    }

    public Family getFamily() {
        return family;
    }

    public List<User> getMemberList() {
        return members;
    }

    public User getMember(int position) {
        // Returns null for any position outside 0 to size-1. For example, with 3 members, position
        // 3 gives null. Every action below relies on this check.
        return (members != null && position >= 0 && position < members.size()) ? members.get(position) : null;
    }

    public Family getFamilyData() {
        return familyData;
    }

    /**
     * Without the null marker set on the next line, the callback would append the reloaded page to
     * the old rows.
     */
    public void reloadFamily() {
        if (family == null || family.getId() == 0) return;
        familyData.setMembers(null);
        view.showProgress();
        if (listType == LIST_TYPE_FAMILY) {
            familyApi.updateFamily(family.getId(), familyData, loadCallback);
        } else if (listType == LIST_TYPE_VISITOR) {
            familyApi.saveFamily(family.getId(), familyData, loadCallback);
        }
    }

    /**
     * On the last page nothing is requested, and loading is only finished after a short delay.
     * Otherwise the call is the same as reloadFamily, but the list is appended to as long as the
     * previous response carried a member list.
     */
    public void loadMore() {
        if (familyData.isLastPaged()) {
            finishLoadingDelayed();
        } else {
            if (listType == LIST_TYPE_FAMILY) {
                familyApi.updateFamily(family.getId(), familyData, loadCallback);
            } else if (listType == LIST_TYPE_VISITOR) {
                familyApi.saveFamily(family.getId(), familyData, loadCallback);
            }
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so requestDataFinish runs on that thread
     * 200 ms later.
     */
    public void finishLoadingDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FamilyPresenter.this.view.requestDataFinish();
            }
        }, 200);
    }

    /**
     * Loading is finished before the result is checked, so the progress indicator ends even when
     * there is an error. The clear check must run before familyData is replaced, because it reads
     * the previous request's marker.
     */
    public RequestDataCallback<Family> loadCallback = new RequestDataCallback<Family>(false,true) {
        @Override
        public void dataCallback(Family object) {
            view.requestDataFinish();
            if (handleResult(object, true)) {
                if (object.getError() == 0) {
                    if (familyData.getMembers() == null) {
                        members.clear();
                    }
                    // From here on, isLastPaged and the paging state come from this response.
                    familyData = object;
                    userCount = familyData.getTotal_entries();
                    if (object.getMembers() != null) {
                        members.addAll(object.getMembers());
                    }
                    // Index -1 is passed instead of a single row, along with whether any rows
                    // remain.
                    view.updateItem(-1, members.isEmpty());
                } else {
                    view.showToast(object.getError_reason());
                }
            }
        }
    };

    public void notifyItemClicked(int position) {
        view.onItemClicked(position);
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * po is captured for the callback, and the callback checks it again against the current list
     * before removing the entry. userCount is decremented, but the stored user number never goes
     * below 1: for example, userCount 1 becomes 0, yet setUser_num receives 1. The server's
     * message is shown as a toast on success and failure alike.
     */
    public void removeMember(final int po) {
        if (getMember(po) == null) return;
        if (family.getId() == 0) return;
        view.showProgress();
        familyApi.acceptInvite(family.getId(), getMember(po).getId(), new RequestDataCallback<BaseProtocol>(this) {
            @Override
            public void dataCallback(BaseProtocol object) {
                view.requestDataFinish();
                if (handleResult(object, false)) {
                    if (object.isSuccess()) {
                        if (getMember(po) != null) {
                            getMemberList().remove(po);
                            familyData.setMembers(members);
                            userCount--;
                            familyData.setUser_num(Math.max(1, userCount));
                            view.updateItem(-1, members.isEmpty());
                        }
                        view.showToast(object.getError_reason());
                    } else {
                        view.showToast(object.getError_reason());
                    }
                }
            }
        });
    }

    /**
     * On success only the member's forbidden flag changes. This method does not ask the view to
     * refresh.
     */
    public void forbidMember(final int po) {
        if (getMember(po) == null) return;
        if (family.getId() == 0) return;
        view.showProgress();
        familyApi.quitFamilyRoom(family.getId(), getMember(po).getId(), new RequestDataCallback<BaseProtocol>(this) {
            @Override
            public void dataCallback(BaseProtocol object) {
                view.requestDataFinish();
                if (handleResult(object, false)) {
                    if (object.isSuccess()) {
                        if (getMember(po) != null) {
                            getMember(po).setForbidden(true);
                        }
                    }
                    view.showToast(object.getError_reason());
                }
            }
        });
    }

    /**
     * Mirrors forbidMember, setting the forbidden flag back to false on success.
     */
    public void unforbidMember(final int po) {
        if (getMember(po) == null) return;
        if (family.getId() == 0) return;
        view.showProgress();
        familyApi.loadRoomPage(family.getId(), getMember(po).getId(), new RequestDataCallback<BaseProtocol>(this) {
            @Override
            public void dataCallback(BaseProtocol object) {
                view.requestDataFinish();
                if (handleResult(object, false)) {
                    if (object.isSuccess()) {
                        if (getMember(po) != null) {
                            getMember(po).setForbidden(false);
                        }
                    }
                    view.showToast(object.getError_reason());
                }
            }
        });
    }

    /**
     * Role 0 is stored locally as 3 with the text "成员", and any other value as 2 with "长老". For
     * example, role 1 becomes 2. Only the changed row is refreshed, and a toast is shown only on
     * failure.
     */
    public void changeRole(final int position, final int role) {
        if (getMember(position) == null) return;
        if (family.getId() == 0) return;
        view.showProgress();
        familyApi.loadFamilyMembers(family.getId(), getMember(position).getId(), role, new RequestDataCallback<BaseProtocol>(this) {
            @Override
            public void dataCallback(BaseProtocol object) {
                view.requestDataFinish();
                if (handleResult(object, false)) {
                    if (object.isSuccess()) {
                        if (getMember(position) != null) {
                            getMember(position).setRole(role == 0 ? 3 : 2);
                            getMember(position).setRole_text(role == 0 ? "成员" : "长老");
                            view.updateItem(position, members.isEmpty());
                        }
                    } else {
                        view.showToast(object.getError_reason());
                    }
                }
            }
        });
    }

    /**
     * On success the view decides what follows through onOperationSucceeded. The message is shown
     * through getDataModel() rather than through the view.
     */
    public void revokeManager(final int po) {
        if (getMember(po) == null) return;
        if (family.getId() == 0) return;
        view.showProgress();
        familyApi.dismissFamily(family.getId(), getMember(po).getId(), new RequestDataCallback<BaseProtocol>(this) {
            @Override
            public void dataCallback(BaseProtocol result) {
                view.requestDataFinish();
                if (handleResult(result, false)) {
                    if (result.isSuccess()) {
                        view.onOperationSucceeded();
                    }
                    getDataModel().showToast(result.getError_reason());
                }
            }
        });
    }
}
