package app.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

/**
 * Reads text appearance values that may be given as a resource or as a plain value.
 */
public final class TypedArrayUtil {

    public static ColorStateList getColorStateList(Context context, TypedArray a, int index) {
        return MaterialResources.getColorStateList(context, a, index);
    }

    /**
     * The first index when the array holds a value there, else the second.
     */
    public static int getFontFamilyIndex(TypedArray a, int first, int second) {
        return a.hasValue(first) ? first : second;
    }
}
