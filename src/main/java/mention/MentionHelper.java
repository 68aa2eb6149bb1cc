package mention;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Keeps mentions whole in an input: a delete key pressed right after a mention removes the whole
 * "@nickname", not one letter of it.
 */
public class MentionHelper {
    public EditText editText;
    public MentionListener listener;

    public void setListener(MentionListener listener) {
        this.listener = listener;
    }

    public Spannable createSpannable(MentionSpan span) {
        SpannableString spannable = new SpannableString(span.getText());
        spannable.setSpan(span, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public void attach(EditText editText) {
        this.editText = editText;
        editText.setOnKeyListener(keyListener);
    }

    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            Editable text = editText.getText();
            int cursor = editText.getSelectionStart();
            if (cursor != editText.getSelectionEnd()) {
                return false;
            }
            for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
                if (text.getSpanEnd(span) == cursor) {
                    int start = text.getSpanStart(span);
                    text.removeSpan(span);
                    text.delete(start, cursor);
                    if (listener != null) {
                        listener.onMentionRemoved(span);
                    }
                    return true;
                }
            }
            return false;
        }
    };

    public void destroy() {
        if (editText != null) {
            editText.setOnKeyListener(null);
            editText = null;
        }
        listener = null;
    }
}
