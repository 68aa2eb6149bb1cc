package text;

import android.text.TextUtils;

/**
 * Checks of texts.
 */
public class TextChecks {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
