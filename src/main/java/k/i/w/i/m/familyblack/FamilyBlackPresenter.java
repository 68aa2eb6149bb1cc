package k.i.w.i.m.familyblack;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiFactory;
import app.api.FamilyApi;
import app.base.BasePresenter;
import app.view.BaseView;

/**
 * The users a family has blocked, page by page; a manager can take one off the list.
 */
public class FamilyBlackPresenter extends BasePresenter {
    public FamilyBlackView view;
    public FamilyApi familyApi;
    public String familyId = "";
    public UserListP listP = new UserListP();
    public List<User> users = new ArrayList<>();

    public FamilyBlackPresenter(FamilyBlackView view) {
        this.view = view;
        this.familyApi = ApiFactory.groupChatApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public List<User> getUsers() {
        return users;
    }

    public UserListP getListP() {
        return listP;
    }

    public void refresh() {
        listP = new UserListP();
        load(true);
    }

    public void loadMore() {
        if (listP.isLastPaged()) {
            view.onDataLoaded(users.isEmpty());
            return;
        }
        load(false);
    }

    public void load(final boolean first) {
        listP.setApiUrl("black");
        familyApi.loadMemberList(familyId, listP, new RequestDataCallback<UserListP>() {
            @Override
            public void dataCallback(UserListP result) {
                if (!handleResult(result, true) || result.getError() != 0) {
                    view.requestDataFinish();
                    return;
                }
                if (first) {
                    users.clear();
                }
                listP = result;
                if (result.getUsers() != null) {
                    users.addAll(result.getUsers());
                }
                view.onDataLoaded(users.isEmpty());
            }
        });
    }

    public void removeBlack(final int position) {
        if (position < 0 || position >= users.size()) {
            return;
        }
        final User user = users.get(position);
        familyApi.deleteFamily(familyId + "," + user.getId(), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (!handleResult(result, true)) {
                    return;
                }
                view.showToast(result.getError_reason());
                if (result.isErrorNone()) {
                    users.remove(user);
                    view.onDataLoaded(users.isEmpty());
                }
            }
        });
    }
}
