package voicerecord;

/**
 * Static hooks for the recording events a voice record listener may leave alone. Every body is
 * empty, so a call returns without touching the listener.
 */
public final class VoiceRecordListenerDefaults {

    public static void onRecording(Object listener, long duration) {
    }

    public static void onRecordTick(Object listener, long duration) {
    }
}
