// Stand-in for the default bodies of the SVGA player's PlayCallback, called explicitly by implementers.
package svgacallback;

public final class PlayCallbackDefaults {

    private PlayCallbackDefaults() {
    }

    public static void onStep(PlayCallback callback, int frame, double percentage) {
    }

    public static void onRepeat(PlayCallback callback) {
    }

    public static void onPause(PlayCallback callback) {
    }
}
