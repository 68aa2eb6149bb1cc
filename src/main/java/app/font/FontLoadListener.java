package app.font;

import android.graphics.Typeface;

/**
 * Answer of a font load: the typeface (and whether it came synchronously) or the failure reason.
 */
public interface FontLoadListener {

    void onFontLoaded(Typeface typeface, boolean synchronous);

    void onFontFailed(int reason);
}
