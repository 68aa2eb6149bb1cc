package pkrank;

import app.api.ApiFactory;
import app.api.LiveRoomApi;
import app.base.BasePresenter;
import app.presenter.LiveState;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.LiveFight;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Contributors of a PK, for my room or the opponent's, page by page.
 */
public class LivePkRankPresenter extends BasePresenter {
    public LivePkRankView view;
    public LiveRoomApi roomApi;
    public LiveState state;
    public LiveFight fight;
    public boolean myRank = true;
    public UserListP page = new UserListP();
    public List<User> users = new ArrayList<>();
    private boolean loadingMore;

    public LivePkRankPresenter(LivePkRankView view) {
        this.view = view;
        roomApi = ApiFactory.liveRoomApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setState(LiveState state) {
        this.state = state;
    }

    public LiveFight getFight() {
        return fight;
    }

    /**
     * Takes the fight; inited is true when my side was tapped, so my tab opens, else the opponent's.
     */
    public void loadFight(LiveFight fight, boolean inited) {
        this.fight = fight;
        myRank = inited;
    }

    public boolean isFighting() {
        return fight != null && fight.getFight_id() > 0;
    }

    public String getStateText() {
        return isFighting() ? "PK中" : "邀请PK";
    }

    public boolean isMyRank() {
        return myRank;
    }

    public void setMyRank(boolean myRank) {
        this.myRank = myRank;
    }

    public int getCount() {
        return users.size();
    }

    public User getUser(int position) {
        if (position < 0 || position >= users.size()) {
            return null;
        }
        return users.get(position);
    }

    public boolean hasMore() {
        return !page.isLastPaged();
    }

    /**
     * The anchor whose contributors are listed: me, or the opponent of the fight.
     */
    public String getAnchorId() {
        if (!myRank && fight != null) {
            return String.valueOf(fight.getOther_user_id());
        }
        return getUser2() == null ? "" : String.valueOf(getUser2().getId());
    }

    public void reload() {
        users.clear();
        page = new UserListP();
        load("");
    }

    public void loadMore() {
        if (!hasMore() || users.isEmpty() || loadingMore) {
            return;
        }
        loadingMore = true;
        load(String.valueOf(users.get(users.size() - 1).getId()));
    }

    public void load(String lastId) {
        roomApi.loadLiveUserList(getAnchorId(), lastId, page, new RequestDataCallback<UserListP>() {
            @Override
            public void dataCallback(UserListP result) {
                loadingMore = false;
                view.requestDataFinish();
                if (!handleResult(result, false)) {
                    return;
                }
                if (result.getError() != 0) {
                    view.showToast(result.getError_reason());
                    return;
                }
                page = result;
                if (result.getUsers() != null) {
                    users.addAll(result.getUsers());
                }
                view.setEmptyVisible(users.isEmpty());
            }
        });
    }
}
