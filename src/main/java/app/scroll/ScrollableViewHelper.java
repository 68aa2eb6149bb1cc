/*
 * Decides, for a touch point, whether a view tree is at its horizontal edge. The hit tests walk
 * down to the topmost child under the point, shifting the point into each child's coordinates and
 * restoring it afterward. They stop at a visible view that can still scroll in the checked
 * direction, at a child tagged fixed, or, for the right test, at a scrollable view. canScrollRight
 * and canScrollLeft supply the per-view checks, and the hitTestRight and hitTestLeft overrides
 * pass in the stored touch point and flag.
 */
package app.scroll;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

import app.boundary.BoundaryDecider;
import app.util.ScrollUtil;

public class ScrollableViewHelper extends BoundaryDecider {
    /**
     * 递归判断View树中是否包含可滑动的View，以及点击区域是否是可滑动的View
     */
    public static boolean hitTestRightScroll(@NonNull View child, PointF p, boolean touchFlag) {
        // A visible view that can still scroll right gives false without its children being
        // examined.
        if (canScrollRight(child) && child.getVisibility() == View.VISIBLE) {
            return false;
        }

        if (child instanceof ViewGroup && p != null) {
            // A scrollable container ends the descent: the answer is true when touchFlag is set or
            // the container can scroll left.
            if (ScrollUtil.isScrollableView(child)) {
                return touchFlag || canScrollLeft(child);
            }

            ViewGroup g = (ViewGroup) child;
            int count = g.getChildCount();
            PointF pp = new PointF();
            // Children are tried from last to first, so the one drawn on top wins. Only the first
            // child hit is followed.
            for (int i = count - 1; i >= 0; i--) {
                View v = g.getChildAt(i);
                if (ScrollUtil.isTouchPointInView(g, v, p.x, p.y, pp)) {
                    if ("fixed".equals(v.getTag())) {
                        return false;
                    }
                    // Moves p into the child's frame for the recursive call, then back afterward
                    // so the caller's point is unchanged.
                    p.offset(pp.x, pp.y);
                    boolean result = hitTestRightScroll(v, p, touchFlag);
                    p.offset(-pp.x, -pp.y);
                    return result;
                }
            }
        }
        // Reached when no child lies under the point, when the view is not a group, or when p is
        // null.
        return touchFlag || canScrollLeft(child);
    }

    public static boolean canScrollRight(@NonNull View view) {
        // Below API 14, list positions and scrollY stand in for canScrollHorizontally.
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                ViewGroup vg = (ViewGroup) view;
                AbsListView l = (AbsListView) view;
                final int childCount = vg.getChildCount();
                if (childCount <= 0) return false;
                return l.getLastVisiblePosition() < childCount - 1
                        || vg.getChildAt(childCount - 1).getBottom() > view.getPaddingBottom();
            } else {
                return view.getScrollY() < 0;
            }
        } else {
            // Positive direction: true while the content can still move to show more on the right.
            return view.canScrollHorizontally(1);
        }
    }

    public static boolean canScrollLeft(@NonNull View view) {
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                ViewGroup vg = (ViewGroup) view;
                AbsListView l = (AbsListView) view;
                return vg.getChildCount() > 0
                        && (l.getFirstVisiblePosition() > 0 || vg.getChildAt(0).getTop() < view.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            // Negative direction: true while the content can still move back toward its left edge.
            return view.canScrollHorizontally(-1);
        }
    }

    public static boolean hitTestLeftScroll(@NonNull View child, PointF p) {
        if (canScrollLeft(child) && child.getVisibility() == View.VISIBLE) {
            return false;
        }

        if (child instanceof ViewGroup && p != null) {
            // consider reverse order drawing
            ViewGroup g = (ViewGroup) child;
            int count = g.getChildCount();
            PointF pp = new PointF();
            while (count > 0) {
                View v = g.getChildAt(--count);
                if (ScrollUtil.isTouchPointInView(g, v, p.x, p.y, pp)) {
                    if ("fixed".equals(v.getTag())) {
                        return false;
                    }
                    p.offset(pp.x, pp.y);
                    boolean result = hitTestLeftScroll(v, p);
                    p.offset(-pp.x, -pp.y);
                    return result;
                }
            }
        }
        // Unlike hitTestRightScroll, falling through here always answers true, whatever the flag
        // or the scroll state.
        return true;
    }

    @Override
    public boolean hitTestRight(View target) {
        // Uses the touch point and flag held by BoundaryDecider.
        return hitTestRightScroll(target, touchPoint, touchFlag);
    }

    @Override
    public boolean hitTestLeft(View target) {
        return hitTestLeftScroll(target, touchPoint);
    }
}
