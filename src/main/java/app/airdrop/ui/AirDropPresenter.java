/*
 * Keeps the state of a paged user list: a search keyword, a filter, the last page result and the
 * current user list. Each page request goes to the API object from ApiFactory, and one shared
 * callback receives every reply. When the inherited handleResult check passes, the callback stores
 * the result. On success it replaces or clears the user list and notifies the view; on failure it
 * shows the result's error reason as a toast. keyword and filter are read when a request is made,
 * so set them before calling requestPage.
 */
package app.airdrop.ui;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AirDropListP;
import com.app.model.protocol.bean.AirDropActivities;
import com.app.model.protocol.bean.AirDropUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AirDropPresenter extends BasePresenter {

    public final AirDropView2 view;
    public String keyword;
    public String filter;
    public AirDropActivities activities;
    public List<AirDropUser> users;
    public AirDropListP listData;
    public final DynamicUserApi userController;
    public final RequestDataCallback<AirDropListP> listCallback;

    @Override
    public AirDropView2 getView() {
        return this.view;
    }

    /**
     * The page number is sent as a decimal string (page 3 becomes "3"). Nothing is returned here:
     * the reply arrives later in listCallback.
     */
    public final void requestPage(int page) {
        this.userController.loadAirDropList(this.keyword, this.filter, String.valueOf(page), this.listCallback);
    }

    /**
     * Opens the activity rules page through the router.
     */
    public final void openRuleUrl(String url) {
        request(url);
    }

    public final List<AirDropUser> getUsers() {
        return this.users;
    }

    public final void setUsers(List<AirDropUser> users) {
        this.users = users;
    }

    public final void setFilter(String filter) {
        this.filter = filter;
    }

    public final AirDropListP getListData() {
        return this.listData;
    }

    public final boolean hasMorePages() {
        // Reads the last stored result, failed replies included. A progress value below 100 means
        // more pages remain: 40 gives true, 100 gives false.
        return this.listData.getProgress_bar() < 100;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final AirDropActivities getActivities() {
        return this.activities;
    }

    public final void setActivities(AirDropActivities activities) {
        this.activities = activities;
    }

    public final void setListData(AirDropListP listData) {
        this.listData = listData;
    }

    public AirDropPresenter(AirDropView2 iView) {
        super();
        this.view = iView;
        // Empty strings, not null, so a first requestPage sends defined values even if setKeyword
        // and setFilter were never called.
        this.keyword = "";
        this.filter = "";
        this.activities = new AirDropActivities();
        this.users = new ArrayList<AirDropUser>();
        // Starts non-null so hasMorePages and getListData work before any reply has arrived.
        this.listData = new AirDropListP();
        DynamicUserApi userApi = ApiFactory.dynamicUserApi();
        this.userController = userApi;
        // Built once and passed with every requestPage call, so all page replies go through this
        // one handler.
        this.listCallback = new RequestDataCallback<AirDropListP>() {
            @Override
            public void dataCallback(AirDropListP result) {
                // The result is stored before isSuccess is checked, so a failed reply still
                // replaces listData and changes what hasMorePages reports.
                if (AirDropPresenter.this.handleResult(result, true) && result != null) {
                    AirDropPresenter.this.setListData(result);
                    if (result.isSuccess()) {
                        Collection users = result.getUsers();
                        // A missing or empty list clears the current list in place. A non-empty
                        // one replaces the reference with the result's own list, so a later clear
                        // empties that list object.
                        if (users == null || users.isEmpty()) {
                            AirDropPresenter.this.getUsers().clear();
                        } else {
                            AirDropPresenter self = AirDropPresenter.this;
                            List<AirDropUser> users1 = result.getUsers();
                            self.setUsers(users1);
                        }
                        // Called only on success, after the users are updated, so the view can
                        // read getUsers here.
                        viewOf(AirDropPresenter.this).onAirDropListLoaded(result);
                    } else {
                        // On failure the user list is left as it was.
                        viewOf(AirDropPresenter.this).showToast(result.getError_reason());
                    }

                }
            }
        };
    }

    public static final AirDropView2 viewOf(AirDropPresenter presenter) {
        return (presenter.view);
    }
}
