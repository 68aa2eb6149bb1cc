package app.util;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.model.RuntimeData;
import com.app.util.DisplayHelper;
import com.app.util.FileUtil;
import com.app.util.MLog;

import java.io.File;
import java.io.FileOutputStream;

import base.ImageLoader;

/**
 * Helpers shared by the chat and profile screens: the voice-message bubble and its icons (by
 * noble level and side), noble and nameplate pictures, styled two-part texts, the clipboard,
 * showing and hiding views, and saving pictures.
 */
public class AudioIconUtil {

    public static final ImageLoader imageLoader = new ImageLoader(-1);

    public static Context context() {
        return RuntimeData.getInstance().getContext();
    }

    /**
     * A drawable or mipmap of the app by name, 0 when it has none.
     */
    public static int res(String name) {
        Context context = context();
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        return id;
    }

    public static String side(boolean selfSend) {
        return selfSend ? "right" : "left";
    }

    /**
     * Nobles from level 1 have their own voice icons; the others share the plain ones.
     */
    public static String nobleSuffix(int nobleLevel) {
        return nobleLevel > 0 ? "_noble" : "";
    }

    public static int getIdleIconRes(int nobleLevel, boolean selfSend) {
        return res("icon_audio_idle_" + side(selfSend) + nobleSuffix(nobleLevel));
    }

    public static int getPlayingIconRes(int nobleLevel, boolean selfSend) {
        return res("icon_audio_playing_" + side(selfSend) + nobleSuffix(nobleLevel));
    }

    public static int getPlaceholderIcon(int nobleLevel, boolean selfSend) {
        return getIdleIconRes(nobleLevel, selfSend);
    }

    /**
     * The playing animation (an svga of the app's assets) of a voice bubble.
     */
    public static String getPlayingSvgUrl(int nobleLevel, boolean selfSend) {
        return "svga/audio_playing_" + side(selfSend) + nobleSuffix(nobleLevel) + ".svga";
    }

    public static String getPlayingSvga(int nobleLevel, boolean selfSend) {
        return getPlayingSvgUrl(nobleLevel, selfSend);
    }

    public static String getSvgPath(int nobleLevel, boolean selfSend) {
        return getPlayingSvgUrl(nobleLevel, selfSend);
    }

    /**
     * Widens the voice bubble with the length of the recording (60 s at most) and shows the
     * sender's noble bubble icon when there is one.
     */
    public static void bindAudioView(View bubble, long duration, ImageView nobleIcon, int nobleLevel, String nobleIconUrl, boolean selfSend) {
        if (bubble != null) {
            ViewGroup.LayoutParams params = bubble.getLayoutParams();
            if (params != null) {
                long seconds = Math.max(1, Math.min(60, duration));
                params.width = DisplayHelper.dp2px(70 + seconds * 2);
                bubble.setLayoutParams(params);
            }
        }
        if (nobleIcon != null) {
            if (nobleLevel > 0 && !TextUtils.isEmpty(nobleIconUrl)) {
                nobleIcon.setVisibility(View.VISIBLE);
                imageLoader.displayImage(nobleIconUrl, nobleIcon);
            } else {
                nobleIcon.setVisibility(View.GONE);
            }
        }
    }

    public static void updateNobleIcon(View bubble, long duration, ImageView nobleIcon, int nobleLevel, String nobleIconUrl, boolean selfSend) {
        bindAudioView(bubble, duration, nobleIcon, nobleLevel, nobleIconUrl, selfSend);
    }

    public static int getNobleBackground(int nobleLevel) {
        return res("bg_noble_level_" + nobleLevel);
    }

    public static void setNobleBg(int nobleLevel, ImageView view) {
        showResource(view, getNobleBackground(nobleLevel));
    }

    public static void loadNobleBackground(int nobleLevel, ImageView view) {
        setNobleBg(nobleLevel, view);
    }

    public static void setNobleIcon(int nobleLevel, ImageView view) {
        showResource(view, nobleLevel > 0 ? res("icon_noble_level_" + nobleLevel) : 0);
    }

    /**
     * The chat bubble background of the sender's noble level.
     */
    public static void setNobleStyle(int nobleLevel, View view) {
        int id = nobleLevel > 0 ? res("bg_noble_chat_" + nobleLevel) : 0;
        if (view != null && id != 0) {
            view.setBackgroundResource(id);
        }
    }

    public static void showResource(ImageView view, int id) {
        if (view == null) {
            return;
        }
        if (id == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(id);
        }
    }

    /**
     * The user's nameplate picture, or the view hidden when there is none.
     */
    public static void showNameplate(View view, String url) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (view instanceof ImageView) {
            imageLoader.displayImage(url, (ImageView) view);
        }
    }

    public static void loadNameplate(View view, String url) {
        showNameplate(view, url);
    }

    public static void setNameplate(View view, String url) {
        showNameplate(view, url);
    }

    /**
     * "在线" for online (1), "离线" otherwise; selected marks the online look.
     */
    public static void setOnlineStatus(TextView view, int status, boolean showOffline) {
        if (view == null) {
            return;
        }
        boolean online = status == 1;
        view.setSelected(online);
        view.setText(online ? "在线" : "离线");
        view.setVisibility(online || showOffline ? View.VISIBLE : View.GONE);
    }

    public static void setStatusIcon(TextView view, int status, boolean showOffline) {
        setOnlineStatus(view, status, showOffline);
    }

    public static void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows or hides the view; animate fades it.
     */
    public static void setVisible(View view, boolean visible, boolean animate) {
        if (view == null) {
            return;
        }
        if (animate) {
            view.setAlpha(visible ? 0f : 1f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(visible ? 1f : 0f).setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }).start();
        } else {
            setViewVisible(view, visible);
        }
    }

    public static void switchVisibility(View view, boolean visible, boolean animate) {
        setVisible(view, visible, animate);
    }

    /**
     * Slides the view in from (or out to) the bottom edge, or sideways when horizontal.
     */
    public static void slideView(final View view, final boolean show, boolean horizontal, boolean fromStart, long duration) {
        if (view == null) {
            return;
        }
        float distance = horizontal ? view.getWidth() : view.getHeight();
        if (fromStart) {
            distance = -distance;
        }
        String property = horizontal ? "translationX" : "translationY";
        ObjectAnimator animator = show ? ObjectAnimator.ofFloat(view, property, distance, 0f)
                : ObjectAnimator.ofFloat(view, property, 0f, distance);
        animator.setDuration(duration);
        if (show) {
            view.setVisibility(View.VISIBLE);
        } else {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    view.setVisibility(View.GONE);
                    view.setTranslationX(0);
                    view.setTranslationY(0);
                }
            });
        }
        animator.start();
    }

    public static void copyText(String text) {
        copyToClipboard(text);
    }

    public static void copyToClipboard(String text) {
        Context context = context();
        if (context == null || text == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Two parts, each in its own colour and size (sp) and optionally bold.
     */
    public static CharSequence buildStyledText(String first, String second, String firstColor, String secondColor,
                                               int firstSize, int secondSize, boolean firstBold, boolean secondBold) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, first, firstColor, firstSize, firstBold);
        append(builder, second, secondColor, secondSize, secondBold);
        return builder;
    }

    public static CharSequence buildStyledText(String first, String second, String firstColor, String secondColor, int firstSize, int secondSize) {
        return buildStyledText(first, second, firstColor, secondColor, firstSize, secondSize, false, false);
    }

    public static CharSequence buildSizeSpanText(String first, String second, String firstColor, String secondColor,
                                                 int firstSize, int secondSize, boolean firstBold, boolean secondBold) {
        return buildStyledText(first, second, firstColor, secondColor, firstSize, secondSize, firstBold, secondBold);
    }

    public static CharSequence buildColorText(String first, String second, String firstColor, String secondColor, int firstSize, int secondSize) {
        return buildStyledText(first, second, firstColor, secondColor, firstSize, secondSize);
    }

    public static CharSequence buildAmountText(String amount, String unit, String amountColor, String unitColor, int amountSize, int unitSize) {
        return buildStyledText(amount, unit, amountColor, unitColor, amountSize, unitSize, true, false);
    }

    public static CharSequence buildExampleText(String first, String second, String firstColor, String secondColor, int firstSize, int secondSize) {
        return buildStyledText(first, second, firstColor, secondColor, firstSize, secondSize);
    }

    public static CharSequence buildUidText(String label, String number, String labelColor, String numberColor, int labelSize, int numberSize) {
        return buildStyledText(label, number, labelColor, numberColor, labelSize, numberSize);
    }

    public static CharSequence buildCountText(String label, int count, String labelColor, String countColor, int labelSize, int countSize) {
        return buildStyledText(label, String.valueOf(count), labelColor, countColor, labelSize, countSize, false, true);
    }

    /**
     * Label, number and a suffix; the number in the second colour.
     */
    public static CharSequence buildColoredText(String label, String number, String suffix, String labelColor, String numberColor,
                                                int labelSize, int numberSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, label, labelColor, labelSize, false);
        append(builder, number, numberColor, numberSize, false);
        append(builder, suffix, labelColor, labelSize, false);
        return builder;
    }

    public static void append(SpannableStringBuilder builder, String text, String color, int sizeSp, boolean bold) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (!TextUtils.isEmpty(color)) {
            try {
                builder.setSpan(new ForegroundColorSpan(android.graphics.Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException ignored) {
            }
        }
        if (sizeSp > 0) {
            builder.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * A picture given as base64, the part of a data url after its comma; null when it cannot be
     * read.
     */
    public static Bitmap decodeBitmap(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(source, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            MLog.e("image", "decode failed " + e);
            return null;
        }
    }

    /**
     * Saves the picture as a png in the folder; its path, or null when it failed.
     */
    public static String saveImage(Bitmap bitmap, String folder) {
        if (bitmap == null) {
            return null;
        }
        try {
            File dir = new File(folder);
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean saveImage(Bitmap bitmap) {
        return saveImage(bitmap, FileUtil.getImageCachePath()) != null;
    }
}
