// Stand-in for the SVGA player's playback callback (SVGA animations are not rendered here). One event has several names in the code, so the defaults hand each on to the next.
package app.svga;

public interface SvgaCallback {

    default void onPause() {
    }

    default void onStart() {
    }

    /** Playback ended; onEnd and onFinish are other names of this event. */
    default void onFinished() {
        onEnd();
    }

    default void onEnd() {
        onFinish();
    }

    default void onFinish() {
    }

    default void onRepeat() {
    }

    /** A frame was drawn; onProgress is another name of this event. */
    default void onStep(int frame, double percentage) {
        onProgress(frame, percentage);
    }

    default void onProgress(int frame, double percentage) {
    }

    default void onUpdate() {
    }
}
