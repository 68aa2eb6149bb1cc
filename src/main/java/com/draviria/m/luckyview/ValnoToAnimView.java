package com.draviria.m.luckyview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.model.protocol.bean.LuckyBag;
import com.bumptech.glide.Glide;

/**
 * Layer over a room where a new lucky bag pops up before it settles in the tag list.
 */
public class ValnoToAnimView extends FrameLayout {
    public static final long SHOW_MILLIS = 1200;

    public ValnoToAnimView(Context context) {
        super(context);
    }

    public ValnoToAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(LuckyBag bag) {
        if (bag == null || TextUtils.isEmpty(bag.getTag_url())) {
            return;
        }
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        final ImageView image = new ImageView(getContext());
        addView(image, new LayoutParams(size, size, Gravity.CENTER));
        Glide.with(image).load(bag.getTag_url()).into(image);
        image.setScaleX(0.2f);
        image.setScaleY(0.2f);
        image.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                removeView(image);
            }
        }, SHOW_MILLIS);
    }

    public void clear() {
        removeAllViews();
    }
}
