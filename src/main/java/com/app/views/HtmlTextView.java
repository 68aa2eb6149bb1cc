package com.app.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.model.protocol.bean.Emoticon;
import com.app.util.DisplayHelper;
import com.app.util.EmoticonUtil;
import com.app.util.HtmlImageGetter;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text that the server sends as html: links become taps reported to the callback, &lt;img&gt;
 * pictures are fetched at the image size, and emoticon codes ("[smile]") show their pictures.
 */
public class HtmlTextView extends AppCompatTextView {

    public interface Callback {
        default void onUrlClick(View view, String url) {
            onClickUrl(view, url);
        }

        default void onClickUrl(View view, String url) {
        }

        default void onTextClick() {
        }

        default void onDefault() {
        }
    }

    public interface LinkCallback {
        void onLinkClick(View view, String href);

        /**
         * After a link tap is handled.
         */
        default void onClickFinished() {
        }
    }

    public static final Pattern EMOTICON = Pattern.compile("\\[[^\\[\\]]+\\]");

    public Callback callback;
    public LinkCallback linkCallback;
    public Map<String, Emoticon> emoticonMap;
    public int imageWidth = DisplayHelper.dp2px(16);
    public int imageHeight = DisplayHelper.dp2px(16);

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCallback(LinkCallback callback) {
        this.linkCallback = callback;
    }

    public void setEmoticonMap(Map<String, Emoticon> emoticonMap) {
        this.emoticonMap = emoticonMap;
    }

    /**
     * Size (px) of the pictures inside the text.
     */
    public void setImageSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
    }

    public void setHtmlText(String html) {
        if (TextUtils.isEmpty(html)) {
            setText("");
            return;
        }
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY,
                new HtmlImageGetter(this, (int) DisplayHelper.pxToDp(imageWidth), (int) DisplayHelper.pxToDp(imageHeight)), null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        boolean hasLinks = false;
        for (final URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            text.removeSpan(link);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onLinkClicked(widget, link.getURL());
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hasLinks = true;
        }
        replaceEmoticons(text);
        setText(text);
        if (hasLinks) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void onLinkClicked(View view, String url) {
        if (callback != null) {
            callback.onUrlClick(view, url);
        }
        if (linkCallback != null) {
            linkCallback.onLinkClick(view, url);
            linkCallback.onClickFinished();
        }
    }

    public void replaceEmoticons(SpannableStringBuilder text) {
        if (emoticonMap == null || emoticonMap.isEmpty()) {
            return;
        }
        Matcher matcher = EMOTICON.matcher(text.toString());
        int size = (int) (getTextSize() * 1.3f);
        while (matcher.find()) {
            Emoticon emoticon = emoticonMap.get(matcher.group());
            if (emoticon == null) {
                continue;
            }
            Bitmap bitmap = EmoticonUtil.getBitmapByFile(getContext(), emoticon.getFile());
            if (bitmap == null) {
                continue;
            }
            Drawable drawable = new BitmapDrawable(getResources(), bitmap);
            drawable.setBounds(0, 0, size, size);
            text.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
