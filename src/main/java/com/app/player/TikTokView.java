package com.app.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A video's cover, as PrepareView: a thumbnail hidden while the video plays.
 */
public class TikTokView extends PrepareView {

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
