package liveprepare;

import app.view.BaseView;

import com.app.model.protocol.bean.Room;

/**
 * The anchor's screen before going live: camera preview, countdown, then the live page.
 */
public interface LivePrepareView extends BaseView {
    void onRequestPermissions(String message);

    void onPrepareReady(Room room);

    void onClose();

    void startLiveRoom(Room room);

    void showErrorDialog(String errorMessage);

    void showLiveNotice(Room room);
}
