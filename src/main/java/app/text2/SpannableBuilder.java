/*
 * Builds a SpannableString from any text and attaches each given span across its whole length, in
 * argument order; INSTANCE is one shared builder holding no state.
 */
package app.text2;

import android.text.Spannable;
import android.text.SpannableString;

import kotlin.jvm.internal.Intrinsics;

public final class SpannableBuilder
{
    public static final SpannableBuilder INSTANCE = new SpannableBuilder();

    public final Spannable applySpans(CharSequence source, Object... spans) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(spans, "spans");
        SpannableString builtString = SpannableString.valueOf(source);
        // With no spans the text comes back unmarked.
        for (Object span : spans) {
            // 33 == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            builtString.setSpan(span, 0, builtString.length(), 33);
        }

        Intrinsics.checkNotNullExpressionValue(builtString, "SpannableString.valueOf(\u2026)\n            }\n        }");
        return builtString;
    }
}
