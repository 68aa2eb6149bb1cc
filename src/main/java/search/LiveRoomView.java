package search;

import app.view.BaseView;

import com.app.model.protocol.bean.Room;

/**
 * Live room search: the room found, or nothing.
 */
public interface LiveRoomView extends BaseView {
    void showRoom(Room room);

    void showEmpty();
}
