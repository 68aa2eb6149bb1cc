package com.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.model.RuntimeData;

/**
 * The app's shared preferences. The UserId forms keep one value a logged-in user.
 */
public class SPManager {

    public static final String NAME = "app_config";

    public static SPManager instance;

    public SharedPreferences preferences;

    public static SPManager getInstance() {
        if (instance == null) {
            synchronized (SPManager.class) {
                if (instance == null) {
                    instance = new SPManager();
                }
            }
        }
        return instance;
    }

    public SharedPreferences sp() {
        if (preferences == null) {
            preferences = RuntimeData.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public String userKey(String key) {
        return key + "_" + RuntimeData.getInstance().getUserId();
    }

    public String getString(String key) {
        return sp().getString(key, "");
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return sp().getLong(key, 0L);
    }

    public long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public boolean getUserIdBoolean(String key, boolean def) {
        return getBoolean(userKey(key), def);
    }

    public void putUserIdBoolean(String key, boolean value) {
        putBoolean(userKey(key), value);
    }

    public long getUserIdLong(String key) {
        return getLong(userKey(key), 0L);
    }

    public void putUserIdLong(String key, long value) {
        putLong(userKey(key), value);
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
