/*
 * Loads a family room's mode data and hands it to its view. refresh clears the decorate list in
 * the held request object, shows progress and sends it through saveRoomMode. The shared callback
 * ends the loading state, then either stores the response and passes it to the view or shows the
 * error reason. The family room object is only kept for callers and is not sent with any request
 * here.
 */
package app.lantaren.decorate;

import app.api.ApiFactory;
import app.api.LantaRenApi;
import app.base.BasePresenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.VoiceRoomModeP;

import app.view.BaseView;

/**
 * 家族房间 Presenter。
 *
 * <p>负责查询当前家族房间信息（roomMode）。
 */
public class FamilyRoomPresenter extends BasePresenter {

    public FamilyRoomView view;

    public LantaRenApi requestService;
    /**
     * Serves as both the request body for refresh and the holder of the last successful response,
     * which replaces it in the callback.
     */
    public VoiceRoomModeP roomData;

    public FamilyVoiceRoomP familyRoom;

    /**
     * requestDataFinish runs before the result check, so the loading state ends even when
     * handleResult rejects the response. roomData is replaced only on success, so a failed refresh
     * keeps the old object, whose decorates were set to null.
     */
    public RequestDataCallback<VoiceRoomModeP> roomCallback = new RequestDataCallback<VoiceRoomModeP>(false, true, this) {
        @Override
        public void dataCallback(VoiceRoomModeP lantaRenModeP) {
            view.requestDataFinish();
            if (handleResult(lantaRenModeP, true)) {
                if (lantaRenModeP.isSuccess()) {
                    roomData = lantaRenModeP;
                    view.onRoomModeLoaded(lantaRenModeP);
                } else {
                    view.showToast(lantaRenModeP.getError_reason());
                }
            }
        }
    };

    public FamilyRoomPresenter(FamilyRoomView view) {
        this.view = view;

        requestService = ApiFactory.lantaRenApi();
        roomData = new VoiceRoomModeP();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /** 下拉刷新家族房间信息 */
    public void refresh() {
        // Decorates are cleared so the request object carries no list from an earlier response.
        roomData.setDecorates(null);
        view.showProgress();
        requestService.saveRoomMode(roomData, "", roomCallback);
    }

    /**
     * Stored for callers only; refresh does not read it.
     */
    public void setFamilyRoom(FamilyVoiceRoomP room) {
        this.familyRoom = room;
    }

    public FamilyVoiceRoomP getFamilyRoom() {
        return familyRoom;
    }

}
