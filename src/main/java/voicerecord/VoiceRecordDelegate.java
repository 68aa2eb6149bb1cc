/*
 * Base listener that VoiceRecordManager notifies. Each method forwards to the matching empty body
 * in VoiceRecordCallback.DefaultImpls, so every event is a no-op unless a subclass overrides it.
 * Subclasses only need to override the events they use.
 */
package voicerecord;

import kotlin.jvm.internal.Intrinsics;

import app.chat.sendvoice.RecordErrorCode;

public class VoiceRecordDelegate implements VoiceRecordCallback {

    public void onPreCancel() {
        VoiceRecordCallback.DefaultImpls.onPreCancel(this);
    }

    public void onUnPreCancel() {
        VoiceRecordCallback.DefaultImpls.onUnPreCancel(this);
    }

    public void onCancel() {
        VoiceRecordCallback.DefaultImpls.onCancel(this);
    }

    public void onStart(String audioFilePath) {
        // A null path fails here with a NullPointerException naming audioFilePath, before anything
        // is forwarded.
        Intrinsics.checkNotNullParameter(audioFilePath, "audioFilePath");
        VoiceRecordCallback.DefaultImpls.onStart(this, audioFilePath);
    }

    public void onFinished(String path, long duration) {
        Intrinsics.checkNotNullParameter(path, "path");
        VoiceRecordCallback.DefaultImpls.onFinished(this, path, duration);
    }

    public void onStop() {
        VoiceRecordCallback.DefaultImpls.onStop(this);
    }

    public void onTimeChanged(long timeMillis) {
        VoiceRecordCallback.DefaultImpls.onTimeChanged(this, timeMillis);
    }

    public void onVolumeChanged(int volumeLevel) {
        VoiceRecordCallback.DefaultImpls.onVolumeChanged(this, volumeLevel);
    }

    public void onError(String message, RecordErrorCode errorCode) {
        // Both arguments are required. A null message or error code throws before the default body
        // runs.
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        VoiceRecordCallback.DefaultImpls.onError(this, message, errorCode);
    }
}
