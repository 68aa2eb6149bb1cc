package com.bravatro.kiwi.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.util.DisplayHelper;

/**
 * Five stars; a tap or a slide sets the rating in whole or half steps.
 */
public class RatingBar extends LinearLayout {

    public enum StepSize {
        Half(0.5f),
        Full(1f);

        public final float step;

        StepSize(float step) {
            this.step = step;
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    public static final int STAR_COUNT = 5;

    public float star = 0;
    public StepSize stepSize = StepSize.Full;
    public OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            TextView starView = new TextView(context);
            starView.setText("★");
            starView.setTextSize(24);
            starView.setGravity(Gravity.CENTER);
            addView(starView, new LayoutParams(DisplayHelper.dp2px(32), DisplayHelper.dp2px(32)));
        }
        setClickable(true);
        setStar(0);
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setStar(float value) {
        star = Math.max(0, Math.min(STAR_COUNT, value));
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < Math.ceil(star) ? Color.parseColor("#FFC107") : Color.parseColor("#DDDDDD"));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        float raw = event.getX() / getWidth() * STAR_COUNT;
        float value = (float) Math.ceil(raw / stepSize.step) * stepSize.step;
        if (value != star) {
            setStar(value);
            if (listener != null) {
                listener.onRatingChange(star);
            }
        }
        return true;
    }
}
