package app.rtc;

import rtc.AgoraStatusData;

/**
 * Receives engine status as a result code, an event and a message, optionally with extra data.
 */
public interface AgoraStatusCallback {

    void agoraStatus(int res, int event, String msg);


    /**
     * Listeners that need no extra data hear it as the three-argument event.
     */
    default void agoraStatus(int res, int event, String msg,AgoraStatusData returnObject) {
        agoraStatus(res, event, msg);
    }
}
