/*
 * Extends the chat input field so it can hold emoticon image spans. It inserts an emoticon at the
 * cursor, rebuilds spans from plain text through the emoticon map, simulates a backspace, and
 * reports each layout pass to one listener. setEmoticonMap must be called before setText for
 * emoticon codes to turn into images; without a map the text stays plain.
 */
package c.y.l.m.chatinput;

import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ansen.shape.AnsenEditText;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.Emoticon;
import com.bee.beeprobe.BeeProbe;

import java.util.ArrayList;
import java.util.Map;

import emoticonspan.EmoticonSpanBuilder;

public class EmoticonCylEditText extends AnsenEditText {

    public Map<String, Emoticon> emoticonMap;

    public EmoticonCylEditText(Context context) {
        this(context, null);
    }

    public EmoticonCylEditText(Context context, AttributeSet attrs) {
        // The default style comes from this package's editTextStyle attribute.
        this(context, attrs, R.attr.editTextStyle);
    }


    public EmoticonCylEditText(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {

    }

    @Override
    public void findViewsWithText(ArrayList<View> outViews, CharSequence searched,
                                  int flags) {
        // super is not called, and this view is removed from the results, so a text search never
        // finds this field.
        outViews.remove(this);
    }

    public void deleteCharacter() {
        KeyEvent event = null;
        // A single DEL key-down event flagged as soft keyboard input is dispatched, so the editor
        // deletes before the cursor as a backspace would.
        event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        dispatchKeyEvent(event);
    }

    public void setEmoticonMap(Map<String, Emoticon> emoticonMap) {
        this.emoticonMap = emoticonMap;
    }

    /**
     * @param emoticon 要在光标处插入的表情
     */
    public void insertEmoticon(Emoticon emoticon) {
        // getSelectionStart returns -1 when there is no cursor; the emoticon is then not inserted.
        int index = getSelectionStart();
        Editable editable = getEditableText();
        // The emoticon image is sized to the current text size in pixels, truncated to int.
        Spannable spannable = EmoticonSpanBuilder.createSpan(RuntimeData.getInstance().getContext(), emoticon, (int) getTextSize());
        if (index >= 0) {
            editable.insert(index, spannable);
        }
    }

    public void setText(final String text) {
        // The text is set later on the view's queue, so reading the text right after this call
        // still returns the old content.
        post(new Runnable() {
            @Override
            public void run() {
                // Null or empty input clears the field instead of building spans.
                if (TextUtils.isEmpty(text)){
                    EmoticonCylEditText.super.setText("");
                    return;
                }
                SpannableStringBuilder sb = new SpannableStringBuilder(text);
                if (emoticonMap != null) {
                    Spannable spannable = EmoticonSpanBuilder.buildSpannable(EmoticonCylEditText.this.getContext(), sb, emoticonMap, (int) getTextSize());
                    EmoticonCylEditText.super.setText(spannable);
                } else {
                    EmoticonCylEditText.super.setText(sb);
                }
            }
        });

    }


    public interface LayoutListener {
        void onLayoutComplete(Layout layout);
    }

    public LayoutListener layoutListener;

    /**
     * Only one listener is kept; setting a new one replaces the old one, and null turns reporting
     * off.
     */
    public void setOnLayoutComplete(LayoutListener listener) {
        this.layoutListener = listener;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //通知布局完成
        if (layoutListener != null) {
            // The listener is called after every layout pass, whether or not the bounds changed.
            layoutListener.onLayoutComplete(getLayout());
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            // A paste from the context menu first resets the BeeProbe counter and then pastes as
            // usual.
            BeeProbe.instance().resetCounter();
        }
        return super.onTextContextMenuItem(id);
    }


}
