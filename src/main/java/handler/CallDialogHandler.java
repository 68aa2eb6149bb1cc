package handler;

import com.app.model.protocol.bean.AgoraDialog;

/**
 * Shows the dialog of an incoming or outgoing call.
 */
public interface CallDialogHandler {

    void showCallDialog(AgoraDialog dialog);
}
