package inputsource;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import mention.MentionSpan;

/**
 * Reads what a chat input's text carries besides its words: the ids of the users mentioned in it,
 * comma-joined, sent along with the message.
 */
public class InputSourceTracker {

    public static class Holder {
        public static final InputSourceTracker INSTANCE = new InputSourceTracker();

        public static InputSourceTracker getInstance() {
            return INSTANCE;
        }
    }

    public String searchEmoticonsSource(EditText editText) {
        if (editText == null) {
            return "";
        }
        Editable text = editText.getText();
        List<String> ids = new ArrayList<>();
        for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
            if (!ids.contains(span.getUserId())) {
                ids.add(span.getUserId());
            }
        }
        return TextUtils.join(",", ids);
    }
}
