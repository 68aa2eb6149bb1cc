package rtc;

import app.rtc.AgoraStatusCallback;

/**
 * For a screen that does not use a status's extra data: the status goes on to the plain form.
 */
public final class AgoraStatusCallbackDefaults {

    private AgoraStatusCallbackDefaults() {
    }

    public static void agoraStatus(AgoraStatusCallback callback, int res, int event, String msg, AgoraStatusData data) {
        callback.agoraStatus(res, event, msg);
    }
}
