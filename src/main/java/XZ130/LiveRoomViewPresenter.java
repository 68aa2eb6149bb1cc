/*
 * Presenter that only holds a LiveRoomViewDelegate and hands it back as its BasePresenter base
 * view.
 */
package XZ130;

import app.base.BasePresenter;
import app.view.BaseView;

public class LiveRoomViewPresenter extends BasePresenter {
    public LiveRoomViewDelegate view;

    public LiveRoomViewPresenter(LiveRoomViewDelegate view2) {
        this.view = view2;
    }

    @Override
    public BaseView getBaseView() {
        return this.view;
    }
}
