/*
 * Draws a three-dot "typing" indicator. While running, each onDraw enlarges one dot and then
 * schedules the next redraw after delayMilliseconds, so the highlight steps across the dots in a
 * loop until stop is called. start and stop flip the running flag and the view's visibility. Sizes
 * come from dimension resources and can be overridden through the setters.
 */
package com.bravatro.kiwi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bravatro.kiwi.R;

public class TypingView extends View {
    /**
     * 当前帧
     */
    public volatile int frame = 0;
    public Paint paint;

    /**
     * 状态(是否开始)
     */
    public volatile boolean running;
    /**
     * 大圆半径
     */
    public float bigRadius;
    /**
     * 小圆半径
     */
    public float smallRadius;
    /**
     * 宽度
     */
    public float measuredWidth;
    /**
     * 高度
     */
    public float viewHeight;
    /**
     * 左距
     */
    public float paddingLeft;
    /**
     * 延迟时间(毫秒)
     */
    public long delayMilliseconds;

    public TypingView(Context context) {
        super(context);
        initialize();
    }

    public TypingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TypingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * 开始
     */
    public synchronized void start() {
        // Repeated calls while already running do nothing. postInvalidate triggers the first
        // onDraw, and each onDraw then keeps the loop going.
        if (!running) {
            running = true;
            postInvalidate();
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * 停止
     */
    public synchronized void stop() {
        if (running) {
            running = false;
            postInvalidate();
            setVisibility(View.GONE);
        }
    }

    public final void initialize() {
        running = false;
        bigRadius = getResources().getDimension(R.dimen.big_radius);
        smallRadius = getResources().getDimension(R.dimen.small_radius);
        // Usually 0 here because the view has not been measured yet. onMeasure supplies the real
        // width later.
        measuredWidth = getMeasuredWidth();
        viewHeight = getResources().getDimension(R.dimen.view_height);
        paddingLeft = getResources().getDimension(R.dimen.item_padding_left);
        delayMilliseconds = 500;
        if (paint == null) {
            paint = new Paint();
            paint.setDither(true);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(Color.BLACK);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            return;
        }
        float cR;
        if (running) {
            // Cycles 0, 1, 2, 0, … and wraps on any value outside that range. frame is not reset
            // by stop, so a restart continues from where it stopped.
            frame++;
            if (frame < 0 || frame > 2) {
                frame = 0;
            }
            int textAlign = 3;
            //第一个点， 两个圆的宽度
            float firstLocation = bigRadius * 2 * 2;
            for (int i = 0; i < textAlign; i++) {
                if (i == frame) {
                    cR = bigRadius;
                } else {
                    cR = smallRadius;
                }
                // The three centres are spaced 4 * bigRadius apart. With bigRadius 4, width 100
                // and paddingLeft 0: offset = (100 − 24 − 16) / 2 = 30, giving x = 30, 46, 62, all
                // at half of viewHeight.
                canvas.drawCircle(paddingLeft +
                                ((measuredWidth - bigRadius * 2 * textAlign - firstLocation) / 2)
                                + (i * (bigRadius * 2 + bigRadius * 2)), viewHeight / 2,
                        cR, paint);
            }
            // Reposting here keeps the loop alive. Once running is false, no further redraw is
            // scheduled.
            postInvalidateDelayed(delayMilliseconds);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the raw size from the width spec, not the final measured width, and onDraw
        // centres the dots within it.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
    }

    public void setSmallRadius(float smallRadius) {
        this.smallRadius = smallRadius;
    }

    public void setBigRadius(float bigRadius) {
        this.bigRadius = bigRadius;
    }

    public void setPaintColor(int color) {
        if (paint != null) {
            paint.setColor(color);
        }
    }

    public void setDelayMilliseconds(long delayMilliseconds) {
        this.delayMilliseconds = delayMilliseconds;
    }

    public void setPaddingLeft(float paddingLeft) {
        this.paddingLeft = paddingLeft;
    }
}
