package com.app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Size;
import android.widget.TextView;

import com.app.core.R;
import com.app.model.protocol.bean.Image;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared helpers of the screens: default avatars, image sizes from urls, times and styled text.
 */
public class BaseUtil {

    public static final int SEX_WOMAN = 0;

    /**
     * Default avatar for the sex: 0 is a woman, anything else a man.
     */
    public static int getDefaultAvatar(int sex) {
        return sex == SEX_WOMAN ? R.mipmap.icon_default_avatar_woman : R.mipmap.icon_default_avatar;
    }

    public static final Pattern SIZE_IN_PATH = Pattern.compile("(\\d+)[xX*](\\d+)");

    /**
     * Reads the image size that the server writes into its urls: "w" and "h" (or "width" and
     * "height") query parameters, else "WxH" in the path. 0x0 when the url says nothing.
     */
    public static Size getImageSizeByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return new Size(0, 0);
        }
        try {
            Uri uri = Uri.parse(url);
            String w = uri.getQueryParameter("w");
            String h = uri.getQueryParameter("h");
            if (w == null || h == null) {
                w = uri.getQueryParameter("width");
                h = uri.getQueryParameter("height");
            }
            if (w != null && h != null) {
                return new Size(Integer.parseInt(w), Integer.parseInt(h));
            }
            String path = uri.getLastPathSegment();
            if (path != null) {
                Matcher matcher = SIZE_IN_PATH.matcher(path);
                if (matcher.find()) {
                    return new Size(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)));
                }
            }
        } catch (Exception ignored) {
        }
        return new Size(0, 0);
    }

    /**
     * Width and height of a chat image; its own fields first, then what its url says.
     */
    public static int[] getSize(Image image) {
        if (image == null) {
            return new int[]{0, 0};
        }
        if (image.getWidth() > 0 && image.getHeight() > 0) {
            return new int[]{image.getWidth(), image.getHeight()};
        }
        Size size = getImageSizeByUrl(image.getPreview_url());
        return new int[]{size.getWidth(), size.getHeight()};
    }

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from an hour on.
     */
    public static String getDuration(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }

    public static String getTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static long toMillis(long time) {
        // Server times come in seconds; local rows keep milliseconds.
        return time < 100000000000L ? time * 1000L : time;
    }

    /**
     * Time of the last message in the chat list: the clock today, "昨天" yesterday, else the date.
     */
    public static String getRecentChatTime(long time, Context context) {
        return getLastChatTime(time);
    }

    public static String getLastChatTime(long time) {
        if (time <= 0) {
            return "";
        }
        long millis = toMillis(time);
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天";
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return getTime(millis, "HH:mm");
            } else if (days == 1) {
                return "昨天";
            }
            return getTime(millis, "MM-dd");
        }
        return getTime(millis, "yyyy-MM-dd");
    }

    /**
     * Round crop of the bitmap, as wide as its shorter side.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.translate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, size / 2f, paint);
        return output;
    }

    /**
     * Two-part label: the first text in the first colour and size, then the label in the second.
     */
    public static CharSequence getShipString(String first, String label, String firstColor, String secondColor,
                                             int firstSize, int secondSize, boolean firstBold, boolean secondBold) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, first, firstColor, firstSize, firstBold);
        append(builder, label, secondColor, secondSize, secondBold);
        return builder;
    }

    public static void append(SpannableStringBuilder builder, String text, String color, int sizeDp, boolean bold) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Brings the app's task to the front (true) or leaves it where it is (false).
     */
    public static void setTopApp(Context context, boolean top) {
        if (!top || context == null) {
            return;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks != null && !tasks.isEmpty()) {
            tasks.get(0).moveToFront();
        }
    }

    /**
     * Time shown over a private chat message: the clock today, else date and clock.
     */
    public static String getP2PChatTime(long time, Context context) {
        if (time <= 0) {
            return "";
        }
        long millis = toMillis(time);
        if (com.app.util.Util.isToday(millis)) {
            return getTime(millis, "HH:mm");
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return getTime(millis, "MM-dd HH:mm");
        }
        return getTime(millis, "yyyy-MM-dd HH:mm");
    }
}
