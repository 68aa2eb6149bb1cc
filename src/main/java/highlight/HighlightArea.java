package highlight;

import android.view.View;

/**
 * Where a guide's anchor sits inside the guide's cover, in pixels.
 */
public class HighlightArea {

    public int left;
    public int top;
    public int width;
    public int height;

    public HighlightArea(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * The anchor's place relative to the cover view.
     */
    public static HighlightArea of(View anchor, View cover) {
        int[] a = new int[2];
        int[] c = new int[2];
        anchor.getLocationOnScreen(a);
        cover.getLocationOnScreen(c);
        return new HighlightArea(a[0] - c[0], a[1] - c[1], anchor.getWidth(), anchor.getHeight());
    }
}
