// Stand-in for the AMR-NB encoder library (a native codec, not served): every 160-sample frame becomes an AMR "no data" frame, so the file is well formed but silent.
package io.kvh.media.amr;

public class AmrEncoder {

    public enum Mode {
        MR475, MR515, MR59, MR67, MR74, MR795, MR102, MR122, MRDTX
    }

    private static boolean started;

    public static void init(int dtx) {
        started = true;
    }

    /** Encodes one frame into out and returns how many bytes it wrote. */
    public static int encode(int mode, short[] in, byte[] out) {
        if (!started || out == null || out.length == 0) {
            return 0;
        }
        out[0] = (byte) ((15 << 3) | 0x04);
        return 1;
    }

    public static void exit() {
        started = false;
    }
}
