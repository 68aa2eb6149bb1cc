package adcore;

import android.content.Context;

/**
 * Text for the ad log lines; empty when there is no context.
 */
public final class StringRes {
    public static final StringRes INSTANCE = new StringRes();

    public String getString(Context context, int resId) {
        return context == null ? "" : context.getString(resId);
    }
}
