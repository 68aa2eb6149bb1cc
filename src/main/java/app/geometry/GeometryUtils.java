package app.geometry;

/**
 * Small numeric helpers for distances, comparisons and interpolation.
 */
public final class GeometryUtils {

    /** Largest distance from {@code (px,py)} to any of the given box corners. */
    public static float maxCornerDistance(float px, float py,
                                          float left, float top,
                                          float right, float bottom) {
        // For the point (0,0) and box 0,0,3,4 the corner distances are 0, 3, 5 and 4, so the
        // result is 5.
        float d1 = distance(px, py, left, top);
        float d2 = distance(px, py, right, top);
        float d3 = distance(px, py, right, bottom);
        float d4 = distance(px, py, left, bottom);
        return maxOfFour(d1, d2, d3, d4);
    }

    /** Euclidean distance between two points. */
    public static float distance(float ax, float ay, float bx, float by) {
        // hypot avoids overflow in the squares and is computed in double, then narrowed to float.
        return (float) Math.hypot(bx - ax, by - ay);
    }

    /** Returns {@code true} if {@code a + b >= threshold}. */
    public static boolean isSumAtLeast(float a, float b, float threshold) {
        return a + b >= threshold;
    }

    /** Largest of four floats. */
    public static float maxOfFour(float a, float b, float c, float d) {
        // Ties fall through to a later argument, which has the same value.
        if (a > b && a > c && a > d) {
            return a;
        }
        if (b > c && b > d) {
            return b;
        }
        if (c > d) {
            return c;
        }
        return d;
    }

    /** Linear interpolation between {@code a} and {@code b} at position {@code t}. */
    public static float lerp(float a, float b, float t) {
        // t=0 gives a and t=1 gives b; lerp(10, 20, 0.25) is 12.5, and t outside 0..1
        // extrapolates.
        return a * (1f - t) + b * t;
    }
}
