/*
 * Shows room details, opens a contributor's profile by list index, and toggles the empty state.
 */
package app.live.finish;

import app.view.BaseView;

import com.app.model.protocol.bean.Room;

/**
 * 直播结束后展示房间信息的视图接口
 */
public interface FinishLiveView extends BaseView {

    void showRoomInfo(Room room);

    void showProfile(int index);

    void setEmptyState(boolean isEmpty);
}
