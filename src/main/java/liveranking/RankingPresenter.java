package liveranking;

import android.text.TextUtils;

import app.api.ApiFactory;
import app.api.LantaRenApi;
import app.api.LiveRoomApi;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a ranking page by page. A live room ranking is keyed by the room (setKeyword) and a
 * period (DAY, WEEK, TOTAL); a voice room ranking by room id, rank type (fortune, charm) and
 * period (day, week, month).
 */
public class RankingPresenter extends BasePresenter {
    public static final String DAY = "day";
    public static final String WEEK = "week";
    public static final String TOTAL = "total";

    public RankingView view;
    public LiveRoomApi liveApi;
    public LantaRenApi roomApi;
    public String keyword;
    public int roomId;
    public String rankType = DAY;
    public String period = DAY;
    public UserListP userList = new UserListP();
    public List<User> users = new ArrayList<>();
    public List<TabMenu> tabMenus = new ArrayList<>();

    public RankingPresenter(RankingView view) {
        this.view = view;
        liveApi = ApiFactory.liveRoomApi();
        roomApi = ApiFactory.lantaRenApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRankType() {
        return rankType;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public void setTabMenus(List<TabMenu> menus) {
        tabMenus.clear();
        if (menus != null) {
            tabMenus.addAll(menus);
        }
    }

    /**
     * Picks the period of a voice room ranking; the tab shows it at once and the list reloads.
     */
    public void selectPeriod(String period) {
        this.period = period;
        view.updateSelectedTab(period);
        loadRanking();
    }

    public UserListP getUserList() {
        return userList;
    }

    public List<User> getUsers() {
        return users;
    }

    public User getUser(int position) {
        if (position < 0 || position >= users.size()) {
            return null;
        }
        return users.get(position);
    }

    public String getSource() {
        return "live_rank";
    }

    public void openRule(String url) {
        if (!TextUtils.isEmpty(url)) {
            getAppController().getRouter().openUrl(url);
        }
    }

    public void loadData() {
        loadLive(true);
    }

    public void loadMore() {
        if (userList.isLastPaged()) {
            view.onDataUpdated(users.isEmpty());
            return;
        }
        loadLive(false);
    }

    public void loadLive(final boolean first) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        String page = first ? "1" : String.valueOf(userList.getNextPage());
        liveApi.loadUserListByKey(keyword, rankType + ":" + page, new RequestDataCallback<UserListP>() {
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
                    users.clear();
                }
                userList = result;
                if (result.getUsers() != null) {
                    users.addAll(result.getUsers());
                }
                view.onDataUpdated(users.isEmpty());
            }
        });
    }

    /**
     * Loads the voice room ranking for the current type and period.
     */
    public void loadRanking() {
        if (roomId <= 0) {
            return;
        }
        roomApi.getRoomUsers(roomId, rankType, period, new RequestDataCallback<UserListP>() {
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
                users.clear();
                userList = result;
                if (result.getUsers() != null) {
                    users.addAll(result.getUsers());
                }
                view.showEmpty(users.isEmpty());
            }
        });
    }
}
