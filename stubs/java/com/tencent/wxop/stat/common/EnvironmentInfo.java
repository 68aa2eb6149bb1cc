// Stand-in for the MTA statistics SDK's environment record (analytics are not rebuilt): the device and app facts that an event or an error report carries.
package com.tencent.wxop.stat.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class EnvironmentInfo {
    public final Context context;

    public EnvironmentInfo(Context context, byte unused) {
        this.context = context;
    }

    /** Writes the device's model and system version and the app's version, and the thread's name when one is given. */
    public void encode(JSONObject info, Thread thread) throws JSONException {
        info.put("md", Build.MODEL);
        info.put("ov", Build.VERSION.RELEASE);
        try {
            info.put("av", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            StatCommonHelper.getLogger().error(e);
        }
        if (thread != null) {
            info.put("thn", thread.getName());
        }
    }
}
