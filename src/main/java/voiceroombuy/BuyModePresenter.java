package voiceroombuy;

import app.api.ApiFactory;
import app.api.LantaRenApi;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.VoiceRoomModeP;

/**
 * Loads the price options of one background (the context id) and buys one for a room.
 */
public class BuyModePresenter extends BasePresenter {
    public BuyModeView view;
    public LantaRenApi roomApi;
    public int contextId;
    public int roomId;

    public BuyModePresenter(BuyModeView view) {
        this.view = view;
        roomApi = ApiFactory.lantaRenApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setContextId(int contextId) {
        this.contextId = contextId;
    }

    /**
     * Takes the room and loads the options of the background set before.
     */
    public void setRoomId(int roomId) {
        this.roomId = roomId;
        roomApi.getRoomModeConfig(contextId, new RequestDataCallback<VoiceRoomModeP>() {
            @Override
            public void dataCallback(VoiceRoomModeP result) {
                if (!handleResult(result, false)) {
                    return;
                }
                if (result.getError() != 0) {
                    view.showToast(result.getError_reason());
                    return;
                }
                view.bindRoomInfo(result);
            }
        });
    }

    public void buyMode(int productId) {
        roomApi.setRoomTheme(roomId, contextId, productId, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (!handleResult(result, true)) {
                    return;
                }
                view.showToast(result.getError_reason());
                if (result.getError() == 0) {
                    view.close();
                }
            }
        });
    }
}
