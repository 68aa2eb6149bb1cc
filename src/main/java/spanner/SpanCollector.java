package spanner;

import android.text.Layout;
import android.text.style.AlignmentSpan;

import java.util.ArrayList;
import java.util.List;

import style.TextStyle;

/**
 * Spans gathered while the html is read, put on the text at the end.
 */
public class SpanCollector {

    public static class Entry {
        public final Object span;
        public final int start;
        public final int end;

        public Entry(Object span, int start, int end) {
            this.span = span;
            this.start = start;
            this.end = end;
        }
    }

    public List<Entry> entries = new ArrayList<Entry>();

    public void pushSpan(Object span, int start, int end) {
        if (span != null && end > start) {
            entries.add(new Entry(span, start, end));
        }
    }

    /**
     * The parts of the style that are spans (its alignment).
     */
    public void pushStyle(TextStyle style, int start, int end) {
        if (style == null || style.getAlignment() == null) {
            return;
        }
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        if (style.getAlignment() == TextStyle.Alignment.CENTER) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        } else if (style.getAlignment() == TextStyle.Alignment.RIGHT) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        pushSpan(new AlignmentSpan.Standard(alignment), start, end);
    }
}
