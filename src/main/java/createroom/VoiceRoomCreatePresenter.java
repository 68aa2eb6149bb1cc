package createroom;

import android.text.TextUtils;

import app.api.ApiFactory;
import app.api.LantaRenApi;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.VoiceRoomPrepare;

/**
 * Creates a family voice room with a theme, a mode (normal, birthday, auction) and a room type
 * (full screen or inside the family chat). While a request is out the status is banned, so a
 * second tap creates nothing.
 */
public class VoiceRoomCreatePresenter extends BasePresenter {
    public VoiceRoomCreateView view;
    public LantaRenApi roomApi;
    public VoiceRoomPrepare prepare;
    public String roomId = "";
    public String mode = "";
    public String roomType = "full";
    public Status status = new Status();

    public static class Status {
        public boolean banned = false;

        public boolean isBanned() {
            return banned;
        }
    }

    public VoiceRoomCreatePresenter(VoiceRoomCreateView view) {
        this.view = view;
        roomApi = ApiFactory.lantaRenApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public Status getStatus() {
        return status;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void fetchRoomInfo(String roomId) {
        this.roomId = roomId;
        roomApi.getRoomPrepare(roomId, new RequestDataCallback<VoiceRoomPrepare>() {
            @Override
            public void dataCallback(VoiceRoomPrepare result) {
                if (handleResult(result, false) && result.getError() == 0) {
                    prepare = result;
                }
            }
        });
    }

    /**
     * notice and tourists are 1 for on and 0 for off.
     */
    public void createRoom(String theme, int notice, int tourists) {
        if (status.isBanned() || TextUtils.isEmpty(theme)) {
            return;
        }
        status.banned = true;
        view.showProgress();
        roomApi.queryRoomData(roomId, theme, TextUtils.isEmpty(mode) ? VoiceRoomPrepare.MODE_NORMAL : mode, roomType,
                String.valueOf(notice), String.valueOf(tourists), FamilyVoiceRoomP.class, new RequestDataCallback<FamilyVoiceRoomP>() {
                    @Override
                    public void dataCallback(FamilyVoiceRoomP room) {
                        status.banned = false;
                        view.hideProgress();
                        if (!handleResult(room, true)) {
                            return;
                        }
                        if (room.getError() != 0) {
                            view.showToast(room.getError_reason());
                            return;
                        }
                        view.onCreateSuccess(room);
                    }
                });
    }
}
