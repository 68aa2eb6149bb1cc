package livetabs;

import app.api.ApiFactory;
import app.api.LiveRoomApi;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.LiveRoomP;

/**
 * Loads the tab menus of the live tab page.
 */
public class LiveTabsPresenter extends BasePresenter {
    public LiveTabsView view;
    public LiveRoomApi roomApi;

    public LiveTabsPresenter(LiveTabsView view) {
        this.view = view;
        roomApi = ApiFactory.liveRoomApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * A failed answer still reaches the page, as null, so it falls back to a single list.
     */
    public void loadTabs() {
        roomApi.loadLiveRoomInfo(new RequestDataCallback<LiveRoomP>() {
            @Override
            public void dataCallback(LiveRoomP result) {
                view.requestDataFinish();
                if (result != null && handleResult(result, false) && result.getError() == 0) {
                    view.onRoomsLoaded(result);
                } else {
                    view.onRoomsLoaded(null);
                }
            }
        });
    }
}
