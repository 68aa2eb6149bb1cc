package com.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.app.model.RuntimeData;

import java.io.File;
import java.util.Calendar;

/**
 * Small checks on the device, the app and dates.
 */
public class Util {

    public static boolean isActivityUseable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * True when the time (ms) falls on today's date.
     */
    public static boolean isToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isNotToday(long time) {
        return !isToday(time);
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppName(Context context) {
        try {
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isNetworkAvailable() {
        Context context = RuntimeData.getInstance().getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatAppInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isInstallAliPAy(Context context) {
        return isAppInstalled(context, "com.eg.android.AlipayGphone");
    }

    /**
     * Opens the system settings page of this app.
     */
    public static void openSetting(int requestCode) {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        Context context = activity != null ? activity : RuntimeData.getInstance().getContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void openAPK(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileUtil.getContentUri(new File(path)), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Reads the tab settings that the downloaded theme zip unpacked into the cache.
     */
    public static String getAnalysisZipJson() {
        File file = new File(FileUtil.getCachePath() + "/theme/tabs.json");
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static int dip2px(float dp) {
        return DisplayHelper.dp2px(dp);
    }
}
