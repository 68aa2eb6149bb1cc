package taghandler;

import android.text.SpannableStringBuilder;

import htmlnode.HtmlNode;
import spanner.HtmlRenderer;
import spanner.SpanCollector;
import style.TextStyle;

/**
 * Handles one html tag while html is turned into styled text: prepareTag runs at the opening
 * tag, handleTag at the closing one with the range the tag covered. Handlers can be chained.
 */
public abstract class SayVoicePresenter {

    public TextStyle style;

    public HtmlRenderer renderer;

    public SayVoicePresenter(TextStyle style) {
        this.style = style;
    }

    public void prepareTag(HtmlNode node, SpannableStringBuilder output, SpanCollector spans) {
    }

    public void handleTag(HtmlNode node, SpannableStringBuilder output, int start, int end, TextStyle state, SpanCollector spans) {
        spans.pushStyle(state, start, end);
    }

    public void setRenderer(HtmlRenderer renderer) {
        this.renderer = renderer;
    }

    public TextStyle getStyle() {
        return style;
    }

    public static <T> T ensureNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("value must not be null");
        }
        return value;
    }
}
