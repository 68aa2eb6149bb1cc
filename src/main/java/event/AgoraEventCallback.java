package event;

import com.app.model.protocol.bean.AgoraDialog;

import handler.CallDialogHandler;

/**
 * Receives the call dialogs that arrive while the room is live; VideoCallManager hands each one
 * to onAgoraDialog.
 */
public interface AgoraEventCallback extends CallDialogHandler {

    void onAgoraDialog(AgoraDialog dialog);

    @Override
    default void showCallDialog(AgoraDialog dialog) {
        onAgoraDialog(dialog);
    }
}
