package anim;

/**
 * Linear interpolation between two values.
 */
public class LerpUtils {

    /**
     * The value a fraction of the way from start to end: 0 gives start, 1 gives end.
     */
    public static int lerp(int start, int end, float fraction) {
        return start + Math.round(fraction * (end - start));
    }
}
