/*
 * Pages through a room's decorate history and applies a chosen decorate. The response object from
 * each page, kept as roomData, is sent back as the request for the next page, and its decorates
 * are appended to one shared list. refresh marks a restart by nulling decorates on roomData, and
 * the callback uses that to clear the list. roomId, and optionally apiUrl, must be set before any
 * request, since every call sends them.
 */
package app.lantaren.decorate;

import android.os.Handler;

import app.api.ApiFactory;
import app.api.LantaRenApi;
import app.base.BasePresenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.RoomMode;
import com.app.model.protocol.bean.VoiceRoomModeP;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

/**
 * 房间装饰历史列表 Presenter。
 *
 * <p>负责房间装饰（voice_rooms/decorate_histories）的：
 * <ul>
 *   <li>分页加载装饰历史</li>
 *   <li>下拉刷新 / 加载更多</li>
 *   <li>应用装饰</li>
 * </ul>
 */
public class RoomDecorateHistoryPresenter extends BasePresenter {

    public DecorateHistoryView view;

    public VoiceRoomModeP roomData;
    public LantaRenApi requestService;
    /**
     * Created once in the constructor and only cleared or appended in place, so a holder of
     * getDecorates2 sees every later page.
     */
    public List<RoomMode> decorates;
    /**
     * Path passed to updateRoomMode on every page request; setApiUrl replaces it for later calls.
     */
    public String apiUrl = "/api/voice_rooms/decorate_histories";

    /**
     * 房间ID
     */
    public int roomId;

    public RequestDataCallback<VoiceRoomModeP> decorateCallback = new RequestDataCallback<VoiceRoomModeP>(false, true, this) {
        @Override
        public void dataCallback(VoiceRoomModeP lantaRenModeP) {
            view.requestDataFinish();
            if (handleResult(lantaRenModeP, true)) {
                if (lantaRenModeP.isSuccess()) {
                    // A null list on the held object marks a refresh, so old items are dropped
                    // before the new page is added. A page whose response itself has null
                    // decorates leads the next response to clear the list as well.
                    if (roomData.getDecorates() == null) {
                        decorates.clear();
                    }
                    roomData = lantaRenModeP;
                    if (roomData.getDecorates() != null) {
                        decorates.addAll(roomData.getDecorates());
                    }
                    view.onDecoratesLoaded();
                } else {
                    view.showToast(lantaRenModeP.getError_reason());
                }
            }
        }
    };

    public RoomDecorateHistoryPresenter(DecorateHistoryView view) {
        this.view = view;
        requestService = ApiFactory.lantaRenApi();
        decorates = new ArrayList<>();
        roomData = new VoiceRoomModeP();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /** 下拉刷新 */
    public void refresh() {
        roomData.setDecorates(null);
        view.showProgress();
        requestService.updateRoomMode(roomId, apiUrl, roomData, decorateCallback);
    }

    /** 加载下一页 */
    public void loadNextPage() {
        // On the last page no request is sent; only the loading state is ended, after a delay.
        if (roomData.isLastPaged()) {
            finishLoadingDelayed();
        } else {
            requestService.updateRoomMode(roomId, apiUrl, roomData, decorateCallback);
        }
    }

    public void finishLoadingDelayed() {
        // new Handler() uses the calling thread's Looper, so this must be called on a thread that
        // has one, such as the main thread. The 200 ms delay ends the loading indicator shortly
        // after it starts instead of at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestDataFinish();
            }
        }, 200);
    }

    /** 应用装饰 */
    public void applyDecorate(int statusId) {
        requestService.setRoomLevel(roomId, statusId, new RequestDataCallback<BaseProtocol>(false, true, this) {
            @Override
            public void dataCallback(BaseProtocol baseProtocol) {
                view.requestDataFinish();
                if (handleResult(baseProtocol, true)) {
                    if (baseProtocol.isSuccess()) {
                        view.onDecorateApplied();
                    }
                    // The error reason is shown whether or not the apply succeeded, as long as
                    // handleResult accepts the response.
                    view.showToast(baseProtocol.getError_reason());
                }
            }
        });
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Returns the live list instance, not a copy, so an adapter can bind to it directly.
     */
    public List<RoomMode> getDecorates2() {
        return decorates;
    }

    public void setApiUrl(String url) {
        apiUrl = url;
    }

    public VoiceRoomModeP getRoomData() {
        return roomData;
    }
}
