// Stand-in for the MTA statistics SDK's environment record (analytics are not rebuilt): the device and app facts that an event or an error report carries.
package vy496;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class zQ3 {
    public final Context context;

    public zQ3(Context context, byte unused) {
        this.context = context;
    }

    /** Writes the device's model and system version and the app's version, and the thread's name when one is given. */
    public void iM0(JSONObject info, Thread thread) throws JSONException {
        info.put("md", Build.MODEL);
        info.put("ov", Build.VERSION.RELEASE);
        try {
            info.put("av", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            XL10_2.yG26().zQ3(e);
        }
        if (thread != null) {
            info.put("thn", thread.getName());
        }
    }
}
