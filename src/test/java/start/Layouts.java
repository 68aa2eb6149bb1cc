package start;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * What a person sees of a window: each shown view's size and place, and what can't be used: a
 * control or text that is 0 px, off the window or cut by it, lies under another, doesn't take the
 * finger that lands on it, has no word or picture, or has the colour of what lies under it.
 */
public class Layouts {
    private final View root;
    private final List<View> drawn = new ArrayList<>();

    public Layouts(View root) {
        this.root = root;
        collect(root);
    }

    private void collect(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        drawn.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i));
            }
        }
    }

    /** Each shown view, indented under its parent: class, id, text, size and place in px, faults. */
    public void print(PrintStream out) {
        for (View view : drawn) {
            int depth = 0;
            for (View v = view; v != root && v.getParent() instanceof View; v = (View) v.getParent()) {
                depth++;
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            List<String> faults = new ArrayList<>();
            check(view, faults, false);
            out.println("  ".repeat(depth) + name(view) + " " + view.getWidth() + "x" + view.getHeight()
                    + " at " + at[0] + "," + at[1] + (faults.isEmpty() ? "" : "  !! " + String.join("; ", faults)));
        }
    }

    /** What a person can't use on the window. */
    public List<String> faults() {
        List<String> faults = new ArrayList<>();
        if (root.getHeight() > root.getResources().getDisplayMetrics().heightPixels) {
            faults.add("the window is taller than the screen: " + root.getHeight() + " px");
        }
        for (View view : drawn) {
            check(view, faults, false);
        }
        return faults;
    }

    /** The controls that a finger can't reach: 0 px, off the window or cut by it, or under another view. */
    public List<String> unreachable() {
        List<String> faults = new ArrayList<>();
        for (View view : drawn) {
            check(view, faults, true);
        }
        return faults;
    }

    private void check(View view, List<String> faults, boolean reachOnly) {
        boolean control = view.isClickable() && view.isEnabled();
        // a screen may hide a floating control at any touch, so a finger on an earlier one did
        if (!view.isShown() || !control && (reachOnly || !shows(view))) {
            return;
        }
        String name = name(view);
        Rect loose = place(view, true);
        Rect seen = place(view, false);
        if (loose.isEmpty()) {
            faults.add(name + " is 0 px or off the window");
            return;
        }
        // a pixel or two lost to rounding cuts nothing that a person sees
        if (loose.width() < view.getWidth() - 2 || loose.height() < view.getHeight() - 2) {
            faults.add(name + " is cut to " + loose.width() + "x" + loose.height() + " of " + view.getWidth() + "x" + view.getHeight());
        }
        if (seen.isEmpty()) {
            // scrolled away: a scroll or a page brings it in
            return;
        }
        if (control) {
            View taker = taker(seen.exactCenterX(), seen.exactCenterY());
            if (taker != null && !within(taker, view) && !within(view, taker)) {
                faults.add(name + " doesn't take a touch: " + name(taker) + " does");
            }
        }
        if (reachOnly) {
            return;
        }
        View over = view instanceof TextView && shows(view) ? over(view, seen) : null;
        if (over != null) {
            faults.add(name + " lies under " + name(over));
        }
        // a tap area over a picture or a word takes its look from them
        if (control && !holdsContent(view) && under(view, seen, Layouts::shows) == null) {
            faults.add(name + " has no word or picture");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            Integer colour = colourUnder(view, seen);
            int text = ((TextView) view).getCurrentTextColor();
            if (colour != null && Color.alpha(text) > 0 && contrast(text, colour) < 1.5) {
                faults.add(name + " has the colour of what lies under it");
            }
        }
    }

    /** A text, a picture or a filled background. */
    private static boolean shows(View view) {
        return view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null)
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
    }

    private static boolean filled(View view) {
        return shows(view) || backed(view);
    }

    /** A background that shows. */
    private static boolean backed(View view) {
        Drawable background = view.getBackground();
        return background != null && !(background instanceof ColorDrawable && Color.alpha(((ColorDrawable) background).getColor()) == 0);
    }

    private static boolean holdsContent(View view) {
        if (filled(view) || drawsItself(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE && holdsContent(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A view of the app or a library that draws its own content (a switch, a chart). */
    private static boolean drawsItself(View view) {
        for (Class<?> type = view.getClass(); !type.getName().startsWith("android."); type = type.getSuperclass()) {
            try {
                type.getDeclaredMethod("onDraw", Canvas.class);
                return true;
            } catch (NoSuchMethodException notHere) {
                // drawn by its parent class
            }
        }
        return false;
    }

    /**
     * The view's rect in the window, cut by its parents and the window; loose leaves uncut what a
     * scroll or a page brings in.
     */
    private Rect place(View view, boolean loose) {
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        View child = view;
        while (child != root && child.getParent() instanceof View) {
            View parent = (View) child.getParent();
            rect.offset(child.getLeft() + Math.round(child.getTranslationX()) - parent.getScrollX(),
                    child.getTop() + Math.round(child.getTranslationY()) - parent.getScrollY());
            if (loose && scrollsAcross(parent)) {
                // a scroll or a page brings it into the parent
                rect.offset(into(rect.left, rect.right, parent.getWidth()), 0);
            }
            if (loose && scrollsDown(parent)) {
                rect.offset(0, into(rect.top, rect.bottom, parent.getHeight()));
            }
            if (!(parent instanceof ViewGroup) || ((ViewGroup) parent).getClipChildren()) {
                clip(rect, parent.getWidth(), parent.getHeight());
            }
            child = parent;
        }
        clip(rect, root.getWidth(), root.getHeight());
        return rect;
    }

    /** How far a scroll moves the span from start to end into 0 to size. */
    private static int into(int start, int end, int size) {
        return start < 0 ? -start : end > size ? Math.max(size - end, -start) : 0;
    }

    private static void clip(Rect rect, int width, int height) {
        if (rect.isEmpty() || !rect.intersect(0, 0, width, height)) {
            rect.setEmpty();
        }
    }

    private static boolean scrollsAcross(View view) {
        return view instanceof HorizontalScrollView || view instanceof ViewPager
                || view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager() != null
                && ((RecyclerView) view).getLayoutManager().canScrollHorizontally();
    }

    private static boolean scrollsDown(View view) {
        return view instanceof ScrollView || view instanceof NestedScrollView || view instanceof AbsListView
                || view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager() != null
                && ((RecyclerView) view).getLayoutManager().canScrollVertically();
    }

    /** A view drawn after this text that hides most of it, or null. */
    private View over(View view, Rect seen) {
        int area = seen.width() * seen.height();
        for (int i = drawn.indexOf(view) + 1; i < drawn.size(); i++) {
            View later = drawn.get(i);
            if (within(later, view) || !filled(later)) {
                continue;
            }
            Rect top = place(later, false);
            if (top.isEmpty() || !top.intersect(seen)) {
                continue;
            }
            if (top.width() * top.height() * 2 >= area) {
                return later;
            }
        }
        return null;
    }

    /**
     * A finger on the middle of the shown part of the view, handed on by the window as a device
     * does; fails where the view is not shown or another view takes the finger.
     */
    public void touch(View view) {
        Rect seen = place(view, false);
        if (seen.isEmpty()) {
            throw new AssertionError(name(view) + " is not shown: 0 px, off the window or scrolled away");
        }
        View taker = taker(seen.exactCenterX(), seen.exactCenterY());
        if (taker == null || !within(taker, view) && !within(view, taker)) {
            throw new AssertionError(name(view) + " doesn't take a touch: " + (taker == null ? "nothing" : name(taker)) + " does");
        }
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
    }

    /** The view that takes a finger at that point of the window, as the window hands it on. */
    private View taker(float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        View taker = null;
        if (root.dispatchTouchEvent(down)) {
            taker = root;
            for (View next = target(taker); next != null; next = target(taker)) {
                taker = next;
            }
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0));
        return taker;
    }

    /** The child that took the touch that the group was handed, or null. */
    private static View target(View view) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        try {
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            Object target = first.get(view);
            if (target == null) {
                return null;
            }
            Field child = target.getClass().getDeclaredField("child");
            child.setAccessible(true);
            return (View) child.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when the view is the group or lies within it. */
    private static boolean within(View view, View group) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == group) {
                return true;
            }
        }
        return false;
    }

    /** The topmost view drawn before this one, not in it, whose fill or picture lies under its middle, or null. */
    private View under(View view, Rect seen, java.util.function.Predicate<View> fill) {
        for (int i = drawn.indexOf(view) - 1; i >= 0; i--) {
            View below = drawn.get(i);
            if (fill.test(below) && place(below, false).contains(seen.centerX(), seen.centerY())) {
                return below;
            }
        }
        return null;
    }

    /** The plain colour that the view's text lies on, or null where it lies on a picture or a shade. */
    private Integer colourUnder(View view, Rect seen) {
        View below = backed(view) ? view
                : under(view, seen, v -> backed(v) || v instanceof ImageView && ((ImageView) v).getDrawable() != null);
        if (below == null) {
            // a window with no background shows the dimmed screen under it
            return Color.BLACK;
        }
        Drawable fill = below.getBackground();
        if (below instanceof ImageView && ((ImageView) below).getDrawable() != null) {
            fill = ((ImageView) below).getDrawable();
        }
        fill = fill.getCurrent();
        int colour;
        if (fill instanceof ColorDrawable) {
            colour = ((ColorDrawable) fill).getColor();
        } else if (fill instanceof GradientDrawable && ((GradientDrawable) fill).getColor() != null) {
            colour = ((GradientDrawable) fill).getColor().getColorForState(below.getDrawableState(), 0);
        } else {
            return null;
        }
        return Color.alpha(colour) == 255 ? colour : null;
    }

    private static double contrast(int a, int b) {
        double x = luminance(a) + 0.05;
        double y = luminance(b) + 0.05;
        return Math.max(x, y) / Math.min(x, y);
    }

    private static double luminance(int colour) {
        double r = linear(Color.red(colour));
        double g = linear(Color.green(colour));
        double b = linear(Color.blue(colour));
        return 0.2126 * r + 0.7152 * g + 0.0722 * b;
    }

    private static double linear(int channel) {
        double c = channel / 255.0;
        return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }

    static String name(View view) {
        String name = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID && view.getId() >>> 24 != 0) {
            try {
                name += " " + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException noName) {
                // an id made in code
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            name += " \"" + (text.length() > 20 ? text.substring(0, 20) + "…" : text) + "\"";
        }
        return name;
    }
}
