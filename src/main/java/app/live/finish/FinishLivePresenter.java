package app.live.finish;

import app.api.ApiFactory;
import app.api.LiveRoomApi;
import app.base.BasePresenter;
import app.view.BaseView;

import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter layer that owns the live-room state required by the finish screen.
 */
public class FinishLivePresenter extends BasePresenter {

    // Current room information fetched from the API.
    public Room currentRoom;
    // Cached list of contributors rendered in the UI.
    public List<User> contributors;
    // Latest live room info returned by the API.
    public LiveRoomP liveRoomInfo;
    // Rooms returned together with the live room info.
    public List<Room> rooms;
    // Room identifier used when loading the room.
    public String roomId;
    // View contract used to render results.
    public FinishLiveView view;
    // Room API used to fetch data.
    public LiveRoomApi roomModel;

    public FinishLivePresenter(FinishLiveView view) {
        // Handler for live room info; the instance is created but not kept.
        new RequestDataCallback<LiveRoomP>(false, true, this) {
            @Override
            public void dataCallback(LiveRoomP roomInfo) {
                // The view is told loading finished before any result check, so this also happens
                // on errors.
                FinishLivePresenter.this.view.requestDataFinish();
                if (handleResult(roomInfo, false)) {
                    if (roomInfo.getError() == 0) {
                        if (liveRoomInfo.getRooms() == null) {
                            rooms.clear();
                        }
                        liveRoomInfo = roomInfo;
                        if (roomInfo.getRooms() != null) {
                            rooms.addAll(roomInfo.getRooms());
                        }
                    } else {
                        FinishLivePresenter.this.view.showToast(roomInfo.getError_reason());
                    }
                }
            }
        };
        // The fields are set after the callback object is built. The callback reads them only when
        // it runs.
        this.view = view;
        liveRoomInfo = new LiveRoomP();
        rooms = new ArrayList<>();
        contributors = new ArrayList<>();
        roomModel = ApiFactory.liveRoomApi();
        ApiFactory.dynamicUserApi();
    }

    /**
     * Requests the most recent information about the room using its persisted
     * identifier. The callback bridges presenter logic and the active view.
     */
    public void loadRoom() {
        // Does nothing while roomId is null or empty, so setRoomId must come before this.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        roomModel.loadRoomByKey(roomId, new RequestDataCallback<Room>() {
            @Override
            public void dataCallback(Room result) {
                if (handleResult(result, false)) {
                    if (result.isErrorNone()) {
                        currentRoom = result;
                        view.showRoomInfo(result);
                        if (result.getContribute_rank() != null) {
                            // Contributors are appended to the existing list, which the adapter
                            // reads directly.
                            contributors.addAll(result.getContribute_rank());
                        }
                        // Evaluated after appending, so the empty state shows only when no
                        // contributors are held at all.
                        view.setEmptyState(contributors.isEmpty());
                    } else {
                        // Any error other than none is shown as a toast with the server's reason.
                        view.showToast(result.getError_reason());
                    }
                }
            }
        });
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * Stores the room identifier used by later requests.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Handles destruction of the lifecycle by delegating to the base presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requests the view to display the selected profile from the leaderboard.
     */
    public void onRankClicked(int position) {
        // The adapter position is passed through unchanged as an index into contributors.
        view.showProfile(position);
    }

    public List<User> getContributors() {
        return contributors;
    }
}
