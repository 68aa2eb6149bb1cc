/*
 * Presenter for a live room screen: it loads one room's details, loads a list of rooms, and
 * toggles following the room's user. Requests go through LiveRoomApi and DynamicUserApi. Each
 * callback checks the reply with handleResult before it updates fields and the LiveRoomView.
 * loadRoomInfo must store a room before toggleFollow does anything, because follow and unfollow
 * read that field. LiveRoomAdapter reads the rooms list through getRoomList.
 */
package app.live.room2;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.api.LiveRoomApi;
import app.base.BasePresenter;
import app.view.BaseView;

import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.bean.Room;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomPresenter extends BasePresenter {
    public DynamicUserApi followApi;
    public LiveRoomP liveRoomResult;
    public LiveRoomApi roomApi;
    public String roomId;
    /**
     * requestDataFinish runs first on every reply. The shared list is cleared only when the
     * previous liveRoomResult has no rooms, which loadRooms arranges just before each request.
     * Then the new reply replaces liveRoomResult and its rooms are appended. A nonzero error code
     * shows its reason as a toast instead, and the list is left as it was.
     */
    public RequestDataCallback<LiveRoomP> roomListCallback = new RequestDataCallback<LiveRoomP>(false, true) {
        @Override
        public void dataCallback(LiveRoomP result) {
            LiveRoomPresenter.this.view.requestDataFinish();
            if (LiveRoomPresenter.this.handleResult(result, false)) {
                if (result.getError() == 0) {
                    if (LiveRoomPresenter.this.liveRoomResult.getRooms() == null) {
                        LiveRoomPresenter.this.rooms.clear();
                    }
                    LiveRoomPresenter.this.liveRoomResult = result;
                    if (result.getRooms() != null) {
                        LiveRoomPresenter.this.rooms.addAll(result.getRooms());
                    }
                    LiveRoomPresenter.this.view.showEmptyState(LiveRoomPresenter.this.rooms.isEmpty());
                    return;
                }
                LiveRoomPresenter.this.view.showToast(result.getError_reason());
            }
        }
    };
    public List<Room> rooms;
    public Room room;
    public LiveRoomView view;

    public LiveRoomPresenter(LiveRoomView view2) {
        this.view = view2;
        // Starts as an empty LiveRoomP, so the first callback has an object to call getRooms on.
        this.liveRoomResult = new LiveRoomP();
        // The callback clears and refills this same instance rather than replacing it, so the
        // adapter's reads through getRoomList see every update.
        this.rooms = new ArrayList<>();
        this.roomApi = ApiFactory.liveRoomApi();
        this.followApi = ApiFactory.dynamicUserApi();
    }

    public void onItemClick(int position) {
        this.view.openRoom(position);
    }

    public void loadRooms() {
        this.view.showProgress();
        // Setting the previous result's rooms to null marks the next reply as a fresh load, so the
        // callback clears the list before it adds; without this, replies would keep appending to
        // the old rooms.
        this.liveRoomResult.setRooms(null);
        this.roomApi.updateLiveRoom(this.roomId, null, this.roomListCallback);
    }

    public void follow() {
        // Reads room, so a room must have been loaded first; toggleFollow checks that.
        this.followApi.submitBaseByNumber(this.room.getUser_id(), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol baseProtocol) {
                if (LiveRoomPresenter.this.handleResult(baseProtocol, true)) {
                    // On success both the stored room and the view switch to followed; the error
                    // reason is shown as a toast whether or not the call succeeded.
                    if (baseProtocol.isSuccess()) {
                        LiveRoomPresenter.this.room.setFollowing(true);
                        LiveRoomPresenter.this.view.setFollowState(true);
                    }
                    LiveRoomPresenter.this.view.showToast(baseProtocol.getError_reason());
                }
            }
        });
    }

    public void unfollow() {
        this.followApi.cancelFollow(this.room.getUser_id(), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol baseProtocol) {
                if (LiveRoomPresenter.this.handleResult(baseProtocol, true)) {
                    // Mirrors follow: on success the flag and the view turn to not following, and
                    // the reason is toasted in either case.
                    if (baseProtocol.isSuccess()) {
                        LiveRoomPresenter.this.room.setFollowing(false);
                        LiveRoomPresenter.this.view.setFollowState(false);
                    }
                    LiveRoomPresenter.this.view.showToast(baseProtocol.getError_reason());
                }
            }
        });
    }

    public Room getRoom() {
        return this.room;
    }

    public LiveRoomP getLiveRoomResult() {
        return this.liveRoomResult;
    }

    public void setRoomId(String roomId2) {
        this.roomId = roomId2;
    }

    public Room getRoomAt(int position) {
        // Gives null instead of throwing for a negative index or one at or past the end; with 3
        // rooms, position 3 returns null.
        if (this.rooms != null && this.rooms.size() > position && position >= 0) {
            return this.rooms.get(position);
        }
        return null;
    }

    public List<Room> getRoomList() {
        return this.rooms;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BaseView getBaseView() {
        return this.view;
    }

    public void loadRoomInfo() {
        // A null or empty roomId skips the request, leaving room unchanged.
        if (!TextUtils.isEmpty(this.roomId)) {
            this.roomApi.loadRoomByKey(this.roomId, new RequestDataCallback<Room>() {
                @Override
                public void dataCallback(Room room) {
                    if (LiveRoomPresenter.this.handleResult(room, false)) {
                        // Only an error-free reply is stored as room, which follow, unfollow and
                        // toggleFollow later read.
                        if (room.isErrorNone()) {
                            LiveRoomPresenter.this.room = room;
                            LiveRoomPresenter.this.view.showRoomInfo(room);
                            return;
                        }
                        LiveRoomPresenter.this.view.showToast(room.getError_reason());
                    }
                }
            });
        }
    }

    public void toggleFollow() {
        // Does nothing until loadRoomInfo has stored a room; after that, the room's current
        // following flag chooses unfollow or follow.
        if (this.room != null) {
            if (this.room.isFollowing()) {
                unfollow();
            } else {
                follow();
            }
        }
    }
}
