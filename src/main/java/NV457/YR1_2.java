package NV457;

import app.svga.SvgaCallback;

/**
 * The playback callback under its short names: iM0 when the animation has finished, YR1 for each
 * frame drawn, eb2 when it starts over.
 */
public interface YR1_2 extends SvgaCallback {

    void iM0();

    void YR1(int frame, double percentage);

    void eb2();

    @Override
    default void onFinished() {
        iM0();
    }

    @Override
    default void onRepeat() {
        eb2();
    }
}
