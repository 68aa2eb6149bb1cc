/*
 * Loads a drawable by resource id, trying AppCompat first and falling back to the framework loader
 * through ResourcesCompat. The packageContext is used only to compare package names, while every
 * load goes through resourceContext. When an AppCompat class turns out to be missing, a shared
 * flag switches later calls straight to the framework path.
 */
package app.drawable.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class DrawableLoader {
    /**
     * Process-wide switch that is cleared for good once an AppCompat class is found missing;
     * volatile so other threads see the cleared value.
     */
    public static volatile boolean useAppCompat = true;

    public static Drawable getDrawable(Context packageContext, Context resourceContext, @DrawableRes int id) {
        return getDrawableWithTheme(packageContext, resourceContext, id, null);
    }

    public static Drawable getDrawableWithTheme(Context packageContext, Context resourceContext, @DrawableRes int id, @Nullable Resources.Theme theme) {
        try {
            if (useAppCompat) {
                return loadAppCompatDrawable(resourceContext, id, theme);
            }
        } catch (NoClassDefFoundError e) {
            // After clearing the flag, control falls through to the framework load below.
            useAppCompat = false;
        } catch (IllegalStateException e) {
            // With both contexts in the same package the error is rethrown; for another package's
            // context the drawable is fetched through ContextCompat, ignoring the theme.
            if (packageContext.getPackageName().equals(resourceContext.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(resourceContext, id);
        } catch (Resources.NotFoundException e) {
        }
        // Reached when AppCompat is off, was just found missing, or threw NotFoundException; a
        // null theme is replaced by the resource context's own theme.
        return loadFrameworkDrawable(resourceContext, id, theme == null ? resourceContext.getTheme() : theme);
    }

    public static Drawable getDrawableForContext(Context context, @DrawableRes int id, @Nullable Resources.Theme theme) {
        return getDrawableWithTheme(context, context, id, theme);
    }

    public static Drawable loadAppCompatDrawable(Context context, @DrawableRes int id, @Nullable Resources.Theme theme) {
        // A given theme is applied by wrapping the context in a ContextThemeWrapper; with no theme
        // the context's own theme applies.
        return AppCompatResources.getDrawable(theme == null ? context : new ContextThemeWrapper(context, theme), id);
    }

    public static Drawable loadFrameworkDrawable(Context context, @DrawableRes int id, @Nullable Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), id, theme);
    }
}
