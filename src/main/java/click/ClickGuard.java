package click;

/**
 * Drops taps that come too fast after the last one, app-wide.
 */
public class ClickGuard {

    public static final long INTERVAL = 500;

    public static long lastClick = 0;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClick < INTERVAL && now >= lastClick;
        lastClick = now;
        return fast;
    }

    public static boolean isTooFast() {
        return isFastClick();
    }
}
