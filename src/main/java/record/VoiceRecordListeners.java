package record;

/**
 * Static hooks for voice record events a listener may leave alone. Every body is empty.
 */
public final class VoiceRecordListeners {

    public static void onVolumeChanged(Object listener, long volume) {
    }
}
