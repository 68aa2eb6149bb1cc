package animcallback;

/**
 * What an AnimCallback does for the events its screen ignores: nothing.
 */
public final class AnimCallbackDefaults {

    private AnimCallbackDefaults() {
    }

    public static void onStep(AnimCallback callback, int frame, double percentage) {
    }

    public static void onRepeat(AnimCallback callback) {
    }

    public static void onPause(AnimCallback callback) {
    }
}
