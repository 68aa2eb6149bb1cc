package applycore;

import app.api.ApiFactory;
import app.api.LantaRenApi;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Users applying for a mic in one voice room, page by page. Managers accept or refuse them.
 */
public class ApplyPresenter extends BasePresenter {
    public DialogCallback view;
    public LantaRenApi roomApi;
    public FamilyVoiceRoomP room;
    public UserListP page = new UserListP();
    public List<User> list = new ArrayList<>();

    public ApplyPresenter(DialogCallback view) {
        this.view = view;
        roomApi = ApiFactory.lantaRenApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setRoom(FamilyVoiceRoomP room) {
        this.room = room;
    }

    public FamilyVoiceRoomP getRoom() {
        return room;
    }

    public UserListP getPage() {
        return page;
    }

    public List<User> getList() {
        return list;
    }

    public User getUser(int position) {
        if (position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    public boolean isManager() {
        return room != null && room.isManager();
    }

    public void requestData() {
        load(true);
    }

    public void loadMore() {
        if (page.isLastPaged()) {
            view.onDataUpdate(list.isEmpty());
            return;
        }
        load(false);
    }

    public void load(final boolean first) {
        if (room == null) {
            view.requestDataFinish();
            return;
        }
        String next = first ? "1" : String.valueOf(page.getNextPage());
        roomApi.getRoomUsers(room.getId(), "apply", next, new RequestDataCallback<UserListP>() {
            @Override
            public void dataCallback(UserListP result) {
                view.requestDataFinish();
                if (!handleResult(result, false)) {
                    return;
                }
                if (result.getError() != 0) {
                    view.showToast(result.getError_reason());
                    return;
                }
                if (first) {
                    list.clear();
                }
                page = result;
                if (result.getUsers() != null) {
                    list.addAll(result.getUsers());
                }
                view.onDataUpdate(list.isEmpty());
            }
        });
    }

    /**
     * Accepts (status 1) or refuses (status 0) one applicant; the row leaves the list either way.
     */
    public void handleApply(final int position, int status) {
        final User user = getUser(position);
        if (user == null || room == null) {
            return;
        }
        roomApi.setRoomTag(String.valueOf(room.getId()), user.getId(), status, 0, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (!handleResult(result, false)) {
                    return;
                }
                if (result.getError() == 0) {
                    list.remove(user);
                    view.onDataUpdate(list.isEmpty());
                }
                view.showToast(result.getError_reason());
            }
        });
    }
}
