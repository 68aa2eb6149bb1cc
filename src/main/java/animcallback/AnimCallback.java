package animcallback;

import app.svga.SvgaCallback;

/**
 * Playback events of an SVGA animation.
 */
public interface AnimCallback extends SvgaCallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
