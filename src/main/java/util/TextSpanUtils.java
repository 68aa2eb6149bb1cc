package util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Text made of parts, each in its own colour.
 */
public class TextSpanUtils {

    /**
     * The parts in order; part i takes colour i (the last colour when there are fewer).
     */
    public static void setSpanText(TextView view, String[] parts, int[] colors) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < parts.length; i++) {
            int start = builder.length();
            builder.append(parts[i] == null ? "" : parts[i]);
            if (colors != null && colors.length > 0) {
                int color = colors[Math.min(i, colors.length - 1)];
                builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(builder);
    }
}
