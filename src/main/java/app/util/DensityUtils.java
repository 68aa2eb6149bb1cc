package app.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to pixels.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
