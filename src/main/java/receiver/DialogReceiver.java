package receiver;

import com.app.model.protocol.bean.AgoraDialog;

import handler.CallDialogHandler;

/**
 * Receives the call dialogs that arrive while it is on screen.
 */
public interface DialogReceiver extends CallDialogHandler {

    void onDialogReceived(AgoraDialog dialog);

    @Override
    default void showCallDialog(AgoraDialog dialog) {
        onDialogReceived(dialog);
    }
}
