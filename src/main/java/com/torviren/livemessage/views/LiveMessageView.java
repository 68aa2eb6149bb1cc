/*
 * A text view for chat content that, when built with attributes, prepares a reusable
 * SpannableStringBuilder, the emoticon map from EmoticonUtil and an ImageLoader.
 */
package com.torviren.livemessage.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.model.protocol.bean.Emoticon;
import com.app.util.EmoticonUtil;

import java.util.Map;

import base.ImageLoader;

public class LiveMessageView extends AppCompatTextView {
    public ImageLoader spanHelper;
    public Map<String, Emoticon> emoticonMap;
    public SpannableStringBuilder textBuilder;


    public LiveMessageView(Context context) {
        super(context);
    }

    public LiveMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    public LiveMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The one-argument constructor does not call initState. Views built with it keep
        // textBuilder, emoticonMap and spanHelper null.
        initState();
    }

    /**
     * Repeated calls only clear the existing text builder, while the emoticon map and the image
     * loader are created once and kept.
     */
    public final void initState() {
        if (textBuilder != null) {
            textBuilder.clear();
        } else {
            textBuilder = new SpannableStringBuilder();
        }

        if (emoticonMap == null) {
            emoticonMap = EmoticonUtil.getEmoticonMap(getContext());
        }

        if (spanHelper == null) {
            spanHelper = new ImageLoader();
        }
    }
}
