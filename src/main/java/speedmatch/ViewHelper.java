package speedmatch;

/**
 * Static hooks for the speed dating view events a view may leave alone. Every body is empty.
 */
public final class ViewHelper {

    public static void onDataResult(SpeedView view, Object data) {
    }

    public static void onReady(SpeedView view) {
    }
}
