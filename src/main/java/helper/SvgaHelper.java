package helper;

import android.view.View;

import com.app.svga.SVGAImageView;

public class SvgaHelper {

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the view but keeps its room in the layout.
     */
    public static void reset(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Readies the view for a new animation: the last one is stopped and cleared, any still
     * picture removed, and the view shown.
     */
    public static void prepare(SVGAImageView view) {
        if (view != null) {
            view.stopAnimation(true);
            view.setBackground(null);
            view.setVisibility(View.VISIBLE);
        }
    }
}
