package app.gift;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Addresses of gift animations in their lighter form.
 */
public final class SvgaUrlUtil {

    private SvgaUrlUtil() {
    }

    /**
     * Asks the file server for the animation at the given quality percent (1 to 100). Empty
     * addresses stay empty; a quality already in the address is replaced.
     */
    public static String dimUrl(String url, int quality) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int percent = Math.max(1, Math.min(100, quality));
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!"quality".equals(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        builder.appendQueryParameter("quality", String.valueOf(percent));
        return builder.build().toString();
    }
}
