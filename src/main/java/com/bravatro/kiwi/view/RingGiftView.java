package com.bravatro.kiwi.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.util.DisplayHelper;

import base.ImageLoader;

/**
 * The "ring" picture that pops up over the page for a moment when a ring is sent (or received),
 * then removes itself.
 */
public class RingGiftView extends FrameLayout {

    public static final long SHOW_TIME = 3000;

    public ImageView imageView;
    public boolean receiver;
    public ImageLoader imageLoader = new ImageLoader(-1);

    public RingGiftView(Context context) {
        this(context, null);
    }

    public RingGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(DisplayHelper.dp2px(200), DisplayHelper.dp2px(200), Gravity.CENTER));
    }

    /**
     * Received rings show in the lower part of the page, sent ones in the upper.
     */
    public void setReceiver(boolean receiver) {
        this.receiver = receiver;
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL | (receiver ? Gravity.BOTTOM : Gravity.TOP);
        params.topMargin = receiver ? 0 : DisplayHelper.dp2px(120);
        params.bottomMargin = receiver ? DisplayHelper.dp2px(120) : 0;
        imageView.setLayoutParams(params);
    }

    public void play(String imageUrl) {
        imageLoader.displayImage(imageUrl, imageView);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(RingGiftView.this);
                }
            }
        }, SHOW_TIME);
    }
}
