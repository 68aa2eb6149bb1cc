package com.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the chat input bar: click binding of its buttons by view or id, and the views whose
 * input it follows (the text box, the record button).
 */
public class CoreChatInput extends LinearLayout {

    public List<View> inputViews = new ArrayList<View>();

    public CoreChatInput(Context context) {
        super(context);
    }

    public CoreChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoreChatInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setClickListenerById(int id, View.OnClickListener listener) {
        setClickListener(findViewById(id), listener);
    }

    /**
     * Adds a view that takes the user's input.
     */
    public void setAccessibilityDelegate(View view) {
        if (view != null && !inputViews.contains(view)) {
            inputViews.add(view);
        }
    }
}
