package emoticonspan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.app.model.protocol.bean.Emoticon;
import com.app.util.EmoticonUtil;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns emoticon codes ("[name]") in chat text into their pictures, sized like the text.
 */
public final class EmoticonSpanBuilder {
    public static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");

    private EmoticonSpanBuilder() {
    }

    public static String codeOf(Emoticon emoticon) {
        String file = emoticon.getFile();
        int dot = file.lastIndexOf('.');
        return "[" + (dot > 0 ? file.substring(0, dot) : file) + "]";
    }

    public static ImageSpan imageSpan(Context context, Emoticon emoticon, int size) {
        Bitmap bitmap = EmoticonUtil.getBitmapByFile(context, emoticon.getFile());
        if (bitmap == null) {
            return null;
        }
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setBounds(0, 0, size, size);
        return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
    }

    /**
     * The code of one emoticon, shown as its picture.
     */
    public static Spannable createSpan(Context context, Emoticon emoticon, int size) {
        SpannableString spannable = new SpannableString(codeOf(emoticon));
        ImageSpan span = imageSpan(context, emoticon, size);
        if (span != null) {
            spannable.setSpan(span, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * The text with every known code shown as its picture; unknown codes stay text.
     */
    public static Spannable buildSpannable(Context context, CharSequence text, Map<String, Emoticon> emoticonMap, int size) {
        SpannableStringBuilder builder = text instanceof SpannableStringBuilder ? (SpannableStringBuilder) text : new SpannableStringBuilder(text);
        if (emoticonMap == null) {
            return builder;
        }
        Matcher matcher = CODE.matcher(builder.toString());
        while (matcher.find()) {
            Emoticon emoticon = emoticonMap.get(matcher.group());
            if (emoticon == null) {
                continue;
            }
            ImageSpan span = imageSpan(context, emoticon, size);
            if (span != null) {
                builder.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public static Spannable buildTextSpannable(Context context, String content, Map<String, Emoticon> emoticonMap, int size) {
        return buildSpannable(context, content == null ? "" : content, emoticonMap, size);
    }
}
