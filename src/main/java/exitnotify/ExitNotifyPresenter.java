package exitnotify;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import app.api.FamilyApi;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * Members who left one family, page by page. The family's join applications and block list page
 * the same way, in the presenters that extend this one.
 */
public class ExitNotifyPresenter extends BasePresenter {
    public ExitNotifyView view;
    public FamilyApi familyApi;
    public String type;
    public String familyId;
    public UserListP listP = new UserListP();
    public List<User> items = new ArrayList<>();

    public ExitNotifyPresenter(ExitNotifyView view) {
        this.view = view;
        this.familyApi = ApiFactory.familyApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setParams(String type, String familyId) {
        this.type = type;
        this.familyId = familyId;
    }

    public UserListP getListP() {
        return listP;
    }

    public List<User> getItems() {
        return items;
    }

    public void refreshData() {
        listP = new UserListP();
        load(true);
    }

    public void loadMore() {
        if (listP.isLastPaged()) {
            view.onDataLoaded(items.isEmpty());
            return;
        }
        load(false);
    }

    public void load(final boolean first) {
        listP.setApiUrl(type);
        familyApi.loadMemberList(familyId, listP, new RequestDataCallback<UserListP>() {
            @Override
            public void dataCallback(UserListP result) {
                if (!handleResult(result, true) || result.getError() != 0) {
                    view.requestDataFinish();
                    return;
                }
                if (first) {
                    clearItems();
                }
                listP = result;
                if (result.getUsers() != null) {
                    items.addAll(result.getUsers());
                }
                view.onDataLoaded(items.isEmpty());
            }
        });
    }

    /**
     * Called when the first page arrives, before its rows are added.
     */
    public void clearItems() {
        items.clear();
    }
}
