package floatview;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class FloatPermissionChecker {

    /**
     * True when the app may draw a window over other apps.
     */
    public static boolean canDraw(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
