// Stand-in for PictureSelector's ViewPager scroller: a Scroller with a slower, decelerating page change.
package com.luck.picture.lib.widget;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public class MScroller extends Scroller {
    private static final int DURATION = 500;

    public MScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
