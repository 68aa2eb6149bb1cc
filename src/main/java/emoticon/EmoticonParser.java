package emoticon;

import android.content.Context;
import android.text.Spannable;

import com.app.model.protocol.bean.Emoticon;

import java.util.Map;

import emoticonspan.EmoticonSpanBuilder;

/**
 * Turns the emoticon codes of a room message into their pictures at the given size.
 */
public final class EmoticonParser {

    private EmoticonParser() {
    }

    public static Spannable parse(Context context, String content, Map<String, Emoticon> emoticonMap, int size) {
        return EmoticonSpanBuilder.buildTextSpannable(context, content, emoticonMap, size);
    }
}
