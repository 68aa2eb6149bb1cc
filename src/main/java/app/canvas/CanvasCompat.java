package app.canvas;

import android.graphics.Canvas;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Helper for accessing features in {@link Canvas}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasCompat {

    /**
     * Calls {@link Canvas#saveLayerAlpha} without save flags on SDKs above Android 5.0,
     * and with {@code Canvas.ALL_SAVE_FLAG} otherwise.
     */
    public static int saveLayerAlphaCompat(@NonNull Canvas canvas, float left, float top,
                                           float right, float bottom, int alpha) {
        // Strictly greater than LOLLIPOP, so API 21 itself still uses the ALL_SAVE_FLAG overload.
        // Both return the save count for restoreToCount.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
        } else {
            //noinspection deprecation
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
        }
    }
}
