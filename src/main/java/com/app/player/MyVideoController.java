package com.app.player;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * The plain video controller: it only hands the play state to its components.
 */
public class MyVideoController extends BaseVideoController {

    public MyVideoController(Context context) {
        super(context);
    }

    public MyVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
