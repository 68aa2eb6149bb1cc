package app.picture.tools;

import android.widget.ImageView;

public class AnimUtils {

    /**
     * Turns the folder arrow, which already shows its new (up or down) picture, in from the
     * opposite direction, clockwise when the list opens and back when it closes.
     */
    public static void rotateArrow(ImageView arrow, boolean open) {
        if (arrow == null) {
            return;
        }
        arrow.setRotation(open ? -180f : 180f);
        arrow.animate().rotation(0f).setDuration(250).start();
    }
}
