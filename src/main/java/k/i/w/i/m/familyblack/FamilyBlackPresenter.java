package k.i.w.i.m.familyblack;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.User;

import java.util.List;

import exitnotify.ExitNotifyPresenter;

/**
 * The users a family has blocked, page by page; a manager can take one off the list.
 */
public class FamilyBlackPresenter extends ExitNotifyPresenter {

    public FamilyBlackPresenter(FamilyBlackView view) {
        super(view);
        this.type = "black";
        this.familyId = "";
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public List<User> getUsers() {
        return items;
    }

    public void refresh() {
        refreshData();
    }

    public void removeBlack(final int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        final User user = items.get(position);
        familyApi.deleteFamily(familyId + "," + user.getId(), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (!handleResult(result, true)) {
                    return;
                }
                view.showToast(result.getError_reason());
                if (result.isErrorNone()) {
                    items.remove(user);
                    view.onDataLoaded(items.isEmpty());
                }
            }
        });
    }
}
