package app.util;

import android.content.Context;

/**
 * Small strings kept across launches.
 */
public class LocalCache {

    public static final String NAME = "local_cache";

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key, String def) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void remove(Context context, String key) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
