package app.voice;

/**
 * Callbacks raised over one voice recording, from start to save, error, timeout or cancel.
 */
public interface VoiceRecordListener {
    void onRecordStart();

    boolean isRecording();

    boolean requestPermission();

    void onRecordProgress(String speex, long time);

    void onRecordStop();

    void onRecordSaved(String filePath);

    void onRecordError(String error);

    void onTimeout();

    void onReleaseCancel();

    void onCancelShown();

    void onVoiceLevelReset();
}
