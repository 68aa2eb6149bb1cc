// Stand-in for the app's video cover (TikTokView, over DKPlayer, which is not on Maven Central): the same thumbnail as PrepareView, hidden while the video plays.
package com.app.player;

import android.content.Context;
import android.util.AttributeSet;

public class TikTokView extends PrepareView {

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
