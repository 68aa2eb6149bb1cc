package app.font;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.TextAppearanceConfig;

/**
 * Whether fonts load synchronously, and the font of a resource when it can be had right away.
 */
public final class FontSupport {

    public static boolean isSupported() {
        return TextAppearanceConfig.shouldLoadFontSynchronously();
    }

    public static Typeface getCachedFont(Context context, int fontId) {
        try {
            return ResourcesCompat.getFont(context, fontId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
