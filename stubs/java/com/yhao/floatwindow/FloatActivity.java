// Stand-in for the FloatWindow library's permission activity (not on Maven Central): it opens the
// system page that grants drawing over other apps and reports the outcome once the user comes back.
package com.yhao.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import floatview.FloatPermissionCallback;
import floatview.FloatPermissionChecker;

public class FloatActivity extends Activity {
    public static FloatPermissionCallback pendingCallback;

    /**
     * Asks for the overlay permission; the callback hears once, when the settings page returns.
     */
    public static synchronized void request(Context context, FloatPermissionCallback callback) {
        if (FloatPermissionChecker.canDraw(context)) {
            callback.onSuccess();
            return;
        }
        pendingCallback = callback;
        Intent intent = new Intent(context, FloatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        try {
            startActivityForResult(intent, 756);
        } catch (Exception e) {
            report();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 756) {
            report();
        }
    }

    public final void report() {
        FloatPermissionCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            if (FloatPermissionChecker.canDraw(this)) {
                callback.onSuccess();
            } else {
                callback.onFail();
            }
        }
        finish();
    }
}
