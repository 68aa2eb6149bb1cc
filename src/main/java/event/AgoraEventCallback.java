package event;

import com.app.model.protocol.bean.AgoraDialog;

/**
 * Receives the call dialogs of the room's calls.
 */
public interface AgoraEventCallback {

    void onAgoraDialog(AgoraDialog dialog);
}
