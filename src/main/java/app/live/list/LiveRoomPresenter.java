/*
 * Loads pages of live rooms for one tab and keeps them in a list that the adapter reads. Both
 * refresh and loadMore send roomListP, the paging state from the last reply, to the tab's URL. The
 * reply callback clears the list on refresh, appends the new rooms and keeps the reply as the next
 * paging state. setTabMenu must be called first, because no request is sent without a tab URL.
 * Tapping a room packs the whole list and the chosen index into a new LiveRoomP and asks the data
 * model to open it.
 */
package app.live.list;

import app.api.ApiFactory;
import app.base.BasePresenter;

import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.TabMenu;

import app.json.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

public class LiveRoomPresenter extends BasePresenter {

    public LiveRoomView view;
    public LiveRoomP roomListP;
    public List<Room> rooms;
    public TabMenu tabMenu;

    public LiveRoomPresenter(LiveRoomView view) {
        this.view = view;
        roomListP = new LiveRoomP();
        rooms = new ArrayList<>();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void onItemClick(int index) {
        if (getRoom(index) == null) return;
        if (rooms == null || rooms.size() == 0)
            return;
        // Serializing and parsing back gives the opened room a LiveRoomP built from its own data
        // instead of the presenter's list object.
        LiveRoomP selectRooms = new LiveRoomP();
        selectRooms.setSelectIndex(index);
        selectRooms.setRooms(rooms);
        String jsonStr = JsonUtil.toJSONString(selectRooms);
        LiveRoomP liveRoomP = JsonUtil.parseObject(jsonStr,LiveRoomP.class);
        getDataModel().openLiveRoom(liveRoomP);
    }

    public List<Room> getRooms() {
        return rooms;
    }

    public Room getRoom(int index) {
        // An out-of-range or negative index yields null instead of throwing.
        if (rooms != null && rooms.size() > index && index >= 0) {
            return rooms.get(index);
        }
        return null;
    }

    public LiveRoomP getRoomListP() {
        return roomListP;
    }

    public void refresh() {
        // Null rooms marks the request as a refresh; the callback sees this and clears the old
        // list before adding.
        roomListP.setRooms(null);
        if (tabMenu != null && !TextUtils.isEmpty(tabMenu.getUrl())) {
            ApiFactory.userListApi().updateLiveRoom(tabMenu.getUrl(), roomListP, roomCallback);
        }
    }

    public void loadMore() {
        // On the last page no request is sent; only the loading indicator is stopped.
        if (roomListP.isLastPaged()) {
            view.requestDataFinish();
        } else {
            if (tabMenu != null && !TextUtils.isEmpty(tabMenu.getUrl())) {
                ApiFactory.userListApi().updateLiveRoom(tabMenu.getUrl(), roomListP, roomCallback);
            }
        }
    }

    public void setTabMenu(TabMenu tabMenu) {
        this.tabMenu = tabMenu;
    }

    public RequestDataCallback<LiveRoomP> roomCallback = new RequestDataCallback<LiveRoomP>(this) {
        @Override
        public void dataCallback(LiveRoomP p) {
            // The loading indicator is stopped before any result checks, so it also ends on
            // failure.
            view.requestDataFinish();
            if (handleResult(p, false)) {
                if (p.isSuccess()) {
                    if (roomListP.getRooms() == null) {
                        rooms.clear();
                    }
                    if (p.getRooms() != null) {
                        rooms.addAll(p.getRooms());
                        view.showEmpty(rooms.isEmpty());
                    }
                    // The reply becomes the paging state, so the next loadMore asks for the page
                    // after it.
                    roomListP = p;
                } else {
                    view.showToast(p.getError_reason());
                }
            }
        }
    };

}
