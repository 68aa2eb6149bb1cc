package com.app.views;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.util.AttributeSet;

import com.app.util.DisplayHelper;
import com.app.util.HtmlImageGetter;
import com.cody.view.SpanTextView;

/**
 * SpanTextView whose pictures come at a given size, and whose line height can follow its text
 * size instead of the tallest picture.
 */
public class HtmlSpanView extends SpanTextView {

    public boolean enableTextHeight = false;

    public HtmlSpanView(Context context) {
        super(context);
    }

    public HtmlSpanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableTextHeight(boolean enable) {
        this.enableTextHeight = enable;
        if (enable) {
            Paint.FontMetricsInt metrics = getPaint().getFontMetricsInt();
            setLineHeight(Math.max(1, metrics.descent - metrics.ascent));
        }
    }

    /**
     * The html with its pictures at width x height px; maxWidth (px, 0: none) limits the text.
     */
    public void setHtmlText(String html, int imageWidth, int imageHeight, int maxWidth) {
        if (maxWidth > 0) {
            setMaxWidth(maxWidth);
        }
        if (html == null) {
            setText("");
            return;
        }
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY,
                new HtmlImageGetter(this, (int) DisplayHelper.pxToDp(imageWidth), (int) DisplayHelper.pxToDp(imageHeight)), null));
    }
}
