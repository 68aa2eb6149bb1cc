package search;

import android.text.TextUtils;

import app.api.ApiFactory;
import app.api.LiveRoomApi;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.bean.Room;

/**
 * Finds a live room by its id or its anchor's id, and opens the room found.
 */
public class LiveRoomPresenter extends BasePresenter {
    public LiveRoomView view;
    public LiveRoomApi roomApi;
    public RoomOpener roomOpener = new RoomOpener();

    /**
     * Opens a list of rooms in the audience's live page, starting at its selected index.
     */
    public class RoomOpener {
        public void sendRoomInfo(LiveRoomP rooms) {
            getDataModel().openLiveRoom(rooms);
        }
    }

    public LiveRoomPresenter(LiveRoomView view) {
        this.view = view;
        roomApi = ApiFactory.liveRoomApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public RoomOpener getChatApi() {
        return roomOpener;
    }

    public void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        view.showProgress();
        roomApi.loadRoomByKey(keyword, new RequestDataCallback<Room>() {
            @Override
            public void dataCallback(Room room) {
                view.hideProgress();
                if (room != null && handleResult(room, false) && room.getError() == 0 && !TextUtils.isEmpty(room.getId())) {
                    view.showRoom(room);
                } else {
                    view.showEmpty();
                }
            }
        });
    }
}
