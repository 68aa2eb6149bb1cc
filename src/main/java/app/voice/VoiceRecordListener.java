/*
 * A listener for recording events in which every method has a default, so an implementer overrides
 * only the ones it needs. The onRecord-style events forward to shorter names: onRecordProgress
 * calls onRecording and then onRecordTick, and both onRecordStop and onTimeout end in onStop.
 * isRecordAllowed calls canStartRecord, which calls canRecord, which returns true unless
 * overridden.
 */
package app.voice;

public interface VoiceRecordListener {
    default void onRecordStart() {
        onStart();
    }

    /**
     * Both this and requestPermission report false unless overridden.
     */
    default boolean isRecording() {
        return false;
    }

    default boolean requestPermission() {
        return false;
    }

    /**
     * The speex argument is not passed on by default; only the time reaches the two duration
     * callbacks.
     */
    default void onRecordProgress(String speex, long time) {
        onRecording(time);
        onRecordTick(time);
    }

    default void onRecordStop() {
        onStop();
    }

    /**
     * A saved file is ignored unless this is overridden.
     */
    default void onRecordSaved(String filePath) {
    }

    default void onRecordError(String error) {
        onError(error);
    }

    default void onTimeout() {
        onStop();
    }

    default void onReleaseCancel() {
        onCancel();
    }

    default void onCancelShown() {
        onPreCancel();
    }

    default void onVoiceLevelReset() {
        onRecordReset();
    }

    // The chat pages take the recording events under these names.

    default void onStart() {
    }

    default void onStop() {
    }

    default void onCancel() {
    }

    default void onPreCancel() {
    }

    default void onUnPreCancel() {
    }

    default void onRecordReset() {
    }

    default void onRecording(long duration) {
    }

    default void onRecordTick(long duration) {
    }

    default void onVolumeChanged(long volume) {
    }

    default void onTooShort() {
    }

    default void onError(String message) {
    }

    default void onToast(String message) {
    }

    default void onWarning(String message) {
    }

    default void onMessage(String message) {
    }

    default void onPrepared() {
    }

    default void onReleased() {
    }

    /**
     * Forwards to onRecordFinished, so overriding either name receives the result.
     */
    default void onFinished(String path, long duration) {
        onRecordFinished(path, duration);
    }

    default void onRecordFinished(String path, long duration) {
    }

    default boolean canRecord() {
        return true;
    }

    default boolean canStartRecord() {
        return canRecord();
    }

    default boolean isRecordAllowed() {
        return canStartRecord();
    }
}
