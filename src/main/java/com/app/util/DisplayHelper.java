package com.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.app.model.RuntimeData;

/**
 * Screen sizes and unit conversion.
 */
public class DisplayHelper {

    public static DisplayMetrics getMetrics() {
        Context context = RuntimeData.getInstance().getContext();
        if (context != null) {
            return context.getResources().getDisplayMetrics();
        }
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getMetrics());
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int sp2Px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getMetrics());
    }

    public static float pxToDp(float px) {
        return px / getMetrics().density;
    }

    public static int getWidthPixels() {
        return getMetrics().widthPixels;
    }

    public static int getHeightPixels() {
        return getMetrics().heightPixels;
    }

    public static Point getRealSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            point.x = getWidthPixels();
            point.y = getHeightPixels();
        }
        return point;
    }

    public static int getWindowRealWidth(Context context) {
        return getRealSize(context).x;
    }

    public static int getWindowRealHeight(Context context) {
        return getRealSize(context).y;
    }

    /**
     * Width (x) and height (y) of the screen.
     */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /**
     * Height of the part of the window that the app draws in.
     */
    public static int getAppHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height() > 0 ? rect.height() : getHeightPixels();
    }

    /**
     * True when the soft keyboard covers part of the window.
     */
    public static boolean isSoftShowing(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        int screenHeight = decor.getRootView().getHeight();
        return screenHeight - rect.bottom > screenHeight / 4;
    }
}
