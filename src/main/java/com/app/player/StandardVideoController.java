package com.app.player;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * The standard video controller: its loading and gesture switches are kept, and it draws nothing
 * of its own.
 */
public class StandardVideoController extends BaseVideoController {
    private boolean showLoading = true;
    private boolean gestureEnabled = true;

    public StandardVideoController(Context context) {
        super(context);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
    }
}
