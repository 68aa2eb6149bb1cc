package app.util;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Helpers of nested scrolling: which views scroll and whether a touch lands on a child.
 */
public class ScrollUtil {

    public static boolean isScrollableView(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                || view instanceof WebView || view instanceof RecyclerView;
    }

    public static void scrollListBy(AbsListView list, int y) {
        list.scrollListBy(y);
    }

    /**
     * True when (x, y) in the group's coordinates falls on the child; point gets the touch in the
     * child's coordinates.
     */
    public static boolean isTouchPointInView(ViewGroup group, View child, float x, float y, PointF point) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        float localX = x + group.getScrollX() - child.getLeft();
        float localY = y + group.getScrollY() - child.getTop();
        boolean inside = localX >= 0 && localY >= 0 && localX < child.getWidth() && localY < child.getHeight();
        if (inside && point != null) {
            point.set(localX, localY);
        }
        return inside;
    }
}
