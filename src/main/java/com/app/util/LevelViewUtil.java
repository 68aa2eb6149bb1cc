package com.app.util;

import android.content.Context;

import com.app.model.RuntimeData;

/**
 * Icons of the user levels, by name: icon_live_fortune_level_N (mipmap).
 */
public class LevelViewUtil {

    /**
     * The icon of the fortune level, or -1 when the app has none for it.
     */
    public static int getLiveFortuneLevelIcon(int level) {
        Context context = RuntimeData.getInstance().getContext();
        if (context == null || level <= 0) {
            return -1;
        }
        int id = context.getResources().getIdentifier("icon_live_fortune_level_" + level, "mipmap", context.getPackageName());
        return id == 0 ? -1 : id;
    }
}
