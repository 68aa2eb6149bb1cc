package app.rtc;

import rtc.AgoraStatusData;

/**
 * Receives engine status as a result code, an event and a message, optionally with extra data.
 */
public interface AgoraStatusCallback {

    void agoraStatus(int res, int event, String msg);


    void agoraStatus(int res, int event, String msg,AgoraStatusData returnObject);
}
