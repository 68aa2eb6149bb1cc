/*
 * Callbacks that LiveRoomPresenter uses to update the live room screen, beyond those of BaseView.
 */
package app.live.room2;

import app.view.BaseView;

import com.app.model.protocol.bean.Room;

public interface LiveRoomView extends BaseView {
    void openRoom(int p);

    void showEmptyState(boolean isEmpty);

    void setFollowState(boolean isFollow);

    void showRoomInfo(Room room);
}
