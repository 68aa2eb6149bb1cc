package com.bravatro.kiwi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that scrolls by itself, slowly and without end, while it is on screen; a touch holds it.
 */
public class AutoPollRecyclerView extends RecyclerView {

    public static final long DELAY = 16;

    public boolean running = false;
    public Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (running) {
                scrollBy(2, 0);
                postDelayed(this, DELAY);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (!running) {
            running = true;
            postDelayed(poll, DELAY);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(poll);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            stop();
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            start();
        }
        return super.onTouchEvent(e);
    }
}
