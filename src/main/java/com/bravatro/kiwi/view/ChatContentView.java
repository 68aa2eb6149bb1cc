package com.bravatro.kiwi.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.model.protocol.bean.Emoticon;
import com.app.util.DisplayHelper;
import com.app.views.HtmlTextView;

import java.util.Map;

import base.ImageLoader;
import com.bravatro.assemble.R;

/**
 * The text bubble of a chat message: the text (with emoticons and links), the sender's noble
 * bubble icon when a noble sends it, and the state of a message still being typed (1).
 */
public class ChatContentView extends LinearLayout {

    public static final int INPUT_STATE_TYPING = 1;

    public HtmlTextView contentText;
    public ImageLoader imageLoader = new ImageLoader(-1);

    public ChatContentView(Context context) {
        this(context, null);
    }

    public ChatContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        contentText = new HtmlTextView(context);
        // the bubble's text: the chat adapters bind its long press by this id
        contentText.setId(R.id.tv_content);
        contentText.setTextSize(15);
        contentText.setTextColor(Color.parseColor("#333333"));
        contentText.setMaxWidth(DisplayHelper.getWidthPixels() * 2 / 3);
        addView(contentText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setContent(String content, Map<String, Emoticon> emoticonMap, int nobleLevel, ImageView nobleIcon, String nobleIconUrl, boolean selfSend) {
        setContentWithInputState(content, emoticonMap, nobleLevel, nobleIcon, nobleIconUrl, selfSend, 0);
    }

    public void bindContent(String content, Map<String, Emoticon> emoticonMap, int nobleLevel, ImageView nobleIcon, String nobleIconUrl, boolean selfSend) {
        setContent(content, emoticonMap, nobleLevel, nobleIcon, nobleIconUrl, selfSend);
    }

    public void bindContent(String content, Map<String, Emoticon> emoticonMap, int nobleLevel, ImageView nobleIcon, String nobleIconUrl, boolean selfSend, int inputState) {
        setContentWithInputState(content, emoticonMap, nobleLevel, nobleIcon, nobleIconUrl, selfSend, inputState);
    }

    public void setContentWithInputState(String content, Map<String, Emoticon> emoticonMap, int nobleLevel, ImageView nobleIcon,
                                         String nobleIconUrl, boolean selfSend, int inputState) {
        contentText.setEmoticonMap(emoticonMap);
        contentText.setHtmlText(inputState == INPUT_STATE_TYPING ? content + " ..." : content);
        if (nobleIcon != null) {
            if (nobleLevel > 0 && !TextUtils.isEmpty(nobleIconUrl)) {
                nobleIcon.setVisibility(VISIBLE);
                imageLoader.displayImage(nobleIconUrl, nobleIcon);
            } else {
                nobleIcon.setVisibility(GONE);
            }
        }
    }
}
