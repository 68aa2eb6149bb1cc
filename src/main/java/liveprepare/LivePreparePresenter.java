package liveprepare;

import android.text.TextUtils;

import app.api.ApiFactory;
import app.api.LiveRoomApi;
import app.base.BasePresenter;
import app.navigation.AppRouter;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Room;

import mvp.CallModel;

/**
 * Gets the anchor's room ready before the live starts: permissions, the room from the server and
 * its notice. When the countdown ends the live page opens with that room.
 */
public class LivePreparePresenter extends BasePresenter {
    public LivePrepareView view;
    public LiveRoomApi roomApi;
    public Room room;
    public String errorReason = "";
    public LiveModel liveModel = new LiveModel();

    /**
     * Where the prepared live goes: the notice the anchor typed, and the live page.
     */
    public class LiveModel {
        public String notice;

        public void submitInput(String message) {
            notice = message;
            if (room != null) {
                room.setLive_notice(message);
            }
        }

        public void startLive(Room liveRoom) {
            Object router = ApiFactory.commonApi();
            if (router instanceof AppRouter) {
                ((AppRouter) router).openRoom(liveRoom);
            }
        }
    }

    public LivePreparePresenter(LivePrepareView view) {
        this.view = view;
        roomApi = ApiFactory.liveRoomApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public LiveModel getLiveModel() {
        return liveModel;
    }

    public CallModel getCallModel() {
        return ApiFactory.commonApi().getCallModel();
    }

    public void onAttach() {
        view.onRequestPermissions("开播需要相机和录音权限");
        loadRoom();
    }

    public void retryPrepare() {
        loadRoom();
    }

    public void loadRoom() {
        roomApi.loadRoomDefault(new RequestDataCallback<Room>() {
            @Override
            public void dataCallback(Room result) {
                if (!handleResult(result, false)) {
                    return;
                }
                if (result.getError() != 0) {
                    errorReason = result.getError_reason();
                    view.showErrorDialog(errorReason);
                    return;
                }
                room = result;
                if (!TextUtils.isEmpty(liveModel.notice)) {
                    room.setLive_notice(liveModel.notice);
                }
                view.onPrepareReady(room);
                if (!TextUtils.isEmpty(room.getLive_notice())) {
                    view.showLiveNotice(room);
                }
            }
        });
    }

    /**
     * The live starts only with a prepared room; otherwise the last error is shown.
     */
    public void onCountDownFinished() {
        if (room == null) {
            view.onPrepareReady(null);
            view.showErrorDialog(TextUtils.isEmpty(errorReason) ? "房间准备失败，请重试" : errorReason);
            return;
        }
        view.startLiveRoom(room);
    }

    public void release() {
        room = null;
    }
}
