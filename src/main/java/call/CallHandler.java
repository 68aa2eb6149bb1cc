package call;

import com.app.model.protocol.bean.AgoraDialog;

import handler.CallDialogHandler;

/**
 * A screen that takes incoming calls itself while it is open; VideoCallManager hands each call
 * dialog to onCallDialog.
 */
public interface CallHandler extends CallDialogHandler {

    void onCallDialog(AgoraDialog dialog);

    @Override
    default void showCallDialog(AgoraDialog dialog) {
        onCallDialog(dialog);
    }
}
