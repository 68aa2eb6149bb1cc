package app.boundary;

import android.graphics.PointF;
import android.view.View;

/**
 * Decides whether a view can still scroll in a direction (so an outer gesture may take over).
 */
public abstract class BoundaryDecider {

    /**
     * Where the current touch is, in the target's coordinates; null outside a gesture.
     */
    public PointF touchPoint;

    /**
     * True lets the end count as reached when the content does not fill the view.
     */
    public boolean touchFlag = true;

    public boolean hitTestRight(View target) {
        return target != null && target.canScrollHorizontally(1);
    }

    public boolean hitTestLeft(View target) {
        return target != null && target.canScrollHorizontally(-1);
    }
}
