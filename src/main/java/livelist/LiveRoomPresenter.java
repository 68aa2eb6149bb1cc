/*
 * Loads pages of live rooms and a separate followed-room list, keeps each in its own list and
 * pushes them to a LiveListView. refreshData and loadMore send currentPage to one of two APIs,
 * chosen by whether keyword is empty, and loadCallback merges each answer into rooms. loadFollowed
 * fills followedRooms through followCallback, headed by a title row. A Handler re-runs refreshData
 * as the page's expiry nears. dataLock guards rooms and currentPage while callbacks merge pages
 * and while click handlers copy them for the data model.
 */
package livelist;

import app.api.ApiFactory;
import app.api.LiveRoomApi;
import app.base.BasePresenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.bean.Room;
import com.app.util.MLog;
import com.app.util.MReentrantLock;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonUtil;
import app.view.BaseView;

public class LiveRoomPresenter extends BasePresenter {

    private LiveListView view;
    private LiveRoomP currentPage;
    private MReentrantLock dataLock;
    private LiveRoomP roomPage;
    /**
     * Empty uses the default room API; any other value goes to keyword search. A value containing
     * "follow" also reloads the followed list after each page answer.
     */
    private String keyword = "";
    private List<Room> rooms;
    /**
     * Whenever non-empty, it holds a synthetic title Room at index 0, and both adapters index it
     * directly.
     */
    private List<Room> followedRooms;

    public LiveRoomPresenter(LiveListView view) {
        this.view = view;
        dataLock = new MReentrantLock(true);
        currentPage = new LiveRoomP();
        roomPage = new LiveRoomP();
        rooms = new ArrayList<>();
        followedRooms = new ArrayList<>();
        liveRoomApi = ApiFactory.liveRoomApi();
        ApiFactory.dynamicUserApi();
    }


    @SuppressLint("HandlerLeak")
    public Handler autoRefreshHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            refreshData();
        }
    };

    public void loadMore() {
        // On the last page no request is sent, but finishRefresh still ends the loading indicator.
        if (this.currentPage.isLastPaged()) {
            finishRefresh();
        } else {
            if (TextUtils.isEmpty(keyword)) {
                this.liveRoomApi.saveLiveRoom(currentPage, loadCallback);
            } else {
                ApiFactory.userListApi().getLiveRoomsByKeyword(keyword, currentPage, loadCallback);
            }
        }
    }

    public LiveRoomApi liveRoomApi;

    public RequestDataCallback<LiveRoomP> loadCallback = new RequestDataCallback<LiveRoomP>(false, true, this) {
        @Override
        public void dataCallback(LiveRoomP p) {
            view.requestDataFinish();
            if (handleResult(p, false)) {
                if (p.getError() == 0) {
                    dataLock.lock();
                    // A null room list marks the first answer after refreshData: old rooms are
                    // dropped, the expiry timer is rearmed and banners are shown.
                    if (currentPage.getRooms() == null) {
                        rooms.clear();
                        scheduleAutoRefresh();
                        view.showBanners(p.getBanners());
                    }
                    // An answer with the same page number as the page already held is ignored. For
                    // example, a second page 2 returns here, which also skips the follow reload
                    // below.
                    if (currentPage.getRooms() != null && currentPage.getCurrent_page() == p.getCurrent_page()) {
                        MLog.i("live", "get data callback");
                        dataLock.unlock();
                        return;
                    }
                    // p becomes the reference for the duplicate check on the next answer.
                    currentPage = p;
                    if (p.getRooms() != null) {
                        rooms.addAll(p.getRooms());
                    }
                    dataLock.unlock();
                    view.showTabs(p.getTabs());
                    // The view always gets the whole accumulated list, not only the new page.
                    view.showRooms(rooms);
                } else {
                    view.showToast(p.getError_reason());
                }
            }
            // 处理keyword有关注tab，关注tab单独处理
            if (keyword != null && keyword.contains("follow")) {
                // Runs even after a rejected or failed answer, as long as keyword contains
                // "follow".
                loadFollowed();
            }
        }
    };

    public RequestDataCallback<LiveRoomP> followCallback = new RequestDataCallback<LiveRoomP>(this) {
        @Override
        public void dataCallback(LiveRoomP p) {
            view.requestDataFinish();
            if (handleResult(p, false)) {
                if (p.isSuccess()) {
                    // Each success replaces the followed list rather than appending to it.
                    followedRooms.clear();
                    roomPage = p;

                    if (p.getRooms() != null) {
                        followedRooms.addAll(p.getRooms());
                    }
                    // The title row is added only when at least one room came back, so an empty
                    // result shows no header.
                    if (followedRooms.size() > 0) {
                        Room room = new Room();
                        room.setIsTitle(true);
                        followedRooms.add(0, room);
                    }
                    view.showRooms(followedRooms);
                } else {
                    view.showToast(p.getError_reason());
                }
            }
        }
    };

    @Override
    public BaseView getBaseView() {
        return view;
    }

    /**
     * getExpiredAt is treated as seconds since the epoch. No timer is set when it is 0 or more
     * than an hour away, and shorter delays are raised to 10 s. For example, an expiry 4 s away or
     * already past refreshes after 10 s, and one 20 min away refreshes after 20 min.
     */
    public void scheduleAutoRefresh() {
        long expiredAt = getExpiredAt() * 1000;
        long expiredTime = expiredAt - System.currentTimeMillis();
        if (expiredAt == 0) {
            return;
        }
        if (expiredTime > 3600 * 1000) {
            return;
        }
        if (expiredTime < 10 * 1000) {
            expiredTime = 10 * 1000;
        }
        // Clearing pending messages first keeps at most one scheduled refresh.
        autoRefreshHandler.removeMessages(0);
        autoRefreshHandler.sendEmptyMessageDelayed(0, expiredTime);
    }

    public void loadFollowed() {
        this.liveRoomApi.loadLiveRoomInfo(followCallback);
    }

    public void cancelAutoRefresh() {
        autoRefreshHandler.removeMessages(0);
    }

    public void refreshData() {
        // Nulling the rooms makes loadCallback treat the coming answer as a first page.
        this.currentPage.setRooms(null);
        if (TextUtils.isEmpty(keyword)) {
            this.liveRoomApi.saveLiveRoom(currentPage, loadCallback);
        } else {
            ApiFactory.userListApi().getLiveRoomsByKeyword(keyword, currentPage, loadCallback);
        }
    }

    public List<Room> getFollowedList() {
        return followedRooms;
    }

    /**
     * Merges a page delivered from outside the request callbacks. Null is ignored. The expiry is
     * stored before scheduleAutoRefresh reads it, and rooms is cleared only if the held page had
     * no rooms. Unlike loadCallback, it takes no lock and does no duplicate check.
     */
    public void onRoomPageLoaded(LiveRoomP p) {
        if (p == null) {
            return;
        }
        setExpiredAt(p.getExpired_at());
        if (this.currentPage.getRooms() == null) {
            rooms.clear();
        }
        this.currentPage = p;
        view.showBanners(p.getBanners());
        if (p.getRooms() != null && p.getRooms().size() > 0) {
            rooms.addAll(p.getRooms());
        }
        view.showRooms(rooms);
        scheduleAutoRefresh();
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    public LiveRoomP getRoomPage() {
        return currentPage;
    }

    public Room getRoom(int position) {
        // Positions out of range, including negatives, return null rather than throwing.
        if (rooms != null && rooms.size() > position && position >= 0) {
            return rooms.get(position);
        }
        return null;
    }

    public List<Room> getRoomsList() {
        return rooms;
    }

    public Room getFollowedRoom(int position) {
        if (followedRooms != null && followedRooms.size() > position && position >= 0) {
            return followedRooms.get(position);
        }
        return null;
    }

    public void onRoomClick(int pos) {
        if (getRoom(pos) == null || rooms == null || rooms.size() == 0) {
            return;
        }
        dataLock.lock();
        MLog.d("live", "item click " + pos);
        // The snapshot is serialized and parsed back under the lock, so the data model receives a
        // new object built from the JSON text rather than the presenter's live list.
        LiveRoomP tempPage = new LiveRoomP();
        tempPage.setSelectIndex(pos);
        tempPage.setRooms(rooms);
        String v = JsonUtil.toJSONString(tempPage);
        MLog.d("jsmith", " v:" + v);
        LiveRoomP temp = JsonUtil.parseObject(v, LiveRoomP.class);
        dataLock.unlock();
        getDataModel().setLiveRoomP(temp);
    }


    public void enterRoom(int position) {
        Room room = getFollowedRoom(position);
        // Index 0 of followedRooms is the title row, so the sublist drops it and the selected
        // index moves down by one; for example, position 3 becomes index 2.
        List<Room> list = followedRooms.subList(1, followedRooms.size());
        if (room == null) {
            return;
        }
        dataLock.lock();
        LiveRoomP tempPage = new LiveRoomP();
        tempPage.setSelectIndex(position - 1);
        tempPage.setRooms(list);
        String v = JsonUtil.toJSONString(tempPage);
        LiveRoomP temp = JsonUtil.parseObject(v, LiveRoomP.class);
        dataLock.unlock();
        this.getDataModel().setLiveRoomP(temp);


    }

    public void finishRefresh() {
        // Ends the loading indicator 200 ms later, on the looper of the calling thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                /* 关闭尾部刷新 */
                view.requestDataFinish();
            }
        }, 200);
    }
}
