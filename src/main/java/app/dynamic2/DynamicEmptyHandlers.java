/*
 * Static entry points that take a DynamicDetailView with an empty flag, value, index, title or
 * count; their bodies do no work on the view.
 */
package app.dynamic2;

public final class DynamicEmptyHandlers {

    public static void applyFlag(DynamicDetailView view, boolean isEmpty, int value) {
    }

    public static void applyFlagAt(DynamicDetailView view, boolean isEmpty, int index) {
    }

    public static void reset(DynamicDetailView view) {
    }

    public static void setTitle(DynamicDetailView view, String title) {
    }

    public static void setCount(DynamicDetailView view, int count) {
    }
}
