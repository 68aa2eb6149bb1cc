package com.bravatro.kiwi.view.html;

import android.content.Context;
import android.util.AttributeSet;

import com.app.views.HtmlTextView;

/**
 * A status text that the server sends as html.
 */
public class HtmlText extends HtmlTextView {

    public HtmlText(Context context) {
        super(context);
    }

    public HtmlText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
