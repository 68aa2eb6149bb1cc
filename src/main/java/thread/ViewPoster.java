package thread;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Runs a view update later on the main thread: through the view's own queue while it is
 * attached, through the main looper otherwise (a detached view's queue would wait for attach).
 */
public final class ViewPoster {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static boolean post(View view, Runnable runnable) {
        if (runnable == null) {
            return false;
        }
        if (view != null && view.isAttachedToWindow()) {
            return view.post(runnable);
        }
        return MAIN.post(runnable);
    }
}
