/*
 * Shows read-only text with emoticon images. setContent passes the text, emoticonMap and the
 * current text size to EmoticonSpanBuilder and displays the resulting spans. setEmoticonMap is
 * expected to be called before setContent.
 */
package c.y.l.m.chatinput;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.model.protocol.bean.Emoticon;

import java.util.Map;

import emoticonspan.EmoticonSpanBuilder;

public class EmoticonCylTextView extends AppCompatTextView {
    public Map<String,Emoticon> emoticonMap;

    public EmoticonCylTextView(Context context) {
        this(context, (AttributeSet)null);
    }

    public EmoticonCylTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmoticonCylTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    public final void init() {
    }

    public void setContent(String content) {
        if(emoticonMap == null){
            new RuntimeException("emoticonMap is not null");
        }
        // The text size, truncated to int pixels, sets the size of the emoticon images.
        Spannable spannable = EmoticonSpanBuilder.buildTextSpannable(this.getContext(), content, this.emoticonMap, (int)this.getTextSize());
        this.setText(spannable);
    }


    public void setEmoticonMap(Map<String,Emoticon> emoticonMap) {
        this.emoticonMap = emoticonMap;
    }
}
