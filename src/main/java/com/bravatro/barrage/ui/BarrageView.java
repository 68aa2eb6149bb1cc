package com.bravatro.barrage.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import app.barrage.BarrageConfig;
import app.barrage.BarrageView2;
import app.model.typed.TypedItem;

import com.bravatro.barrage.R;

import java.util.LinkedList;
import java.util.Random;

/**
 * Barrages flying from right to left over a live room. Items go to the rows chosen by the
 * options' gravity and are recycled per type once they have left the screen.
 */
public class BarrageView extends FrameLayout implements BarrageConfig {
    public static final int GRAVITY_TOP = 1;
    public static final int GRAVITY_CENTER = 2;
    public static final int GRAVITY_BOTTOM = 4;

    public Options options = new Options();
    public BarrageView2<?> adapter;
    public SparseArray<LinkedList<View>> cache = new SparseArray<>();
    public Random random = new Random();
    public int nextRow = 0;

    /**
     * Gravity: sum of GRAVITY_TOP, GRAVITY_CENTER and GRAVITY_BOTTOM rows in use. Speed: the time
     * in ms a barrage takes per 100 px, plus up to speedRandom more. Model 1 spreads barrages over
     * the rows in turn, any other model picks rows at random.
     */
    public static class Options {
        public int gravity = GRAVITY_TOP | GRAVITY_CENTER | GRAVITY_BOTTOM;
        public long interval = 50;
        public int speed = 200;
        public int speedRandom = 0;
        public int model = 1;
        public int repeat = 1;
        public boolean click = true;

        public Options setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Options setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public Options setSpeed(int speed, int speedRandom) {
            this.speed = speed;
            this.speedRandom = speedRandom;
            return this;
        }

        public Options setModel(int model) {
            this.model = model;
            return this;
        }

        public Options setRepeat(int repeat) {
            this.repeat = repeat;
            return this;
        }

        public Options setClick(boolean click) {
            this.click = click;
            return this;
        }
    }

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOptions(Options options) {
        this.options = options == null ? new Options() : options;
    }

    public void setAdapter(BarrageView2<?> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setConfig(this);
        }
    }

    @Override
    public long getInterval() {
        return options.interval / 20;
    }

    @Override
    public int getRepeat() {
        return options.repeat;
    }

    @Override
    public View getCacheView(int type) {
        LinkedList<View> views = cache.get(type);
        return views == null || views.isEmpty() ? null : views.removeFirst();
    }

    public int[] rows() {
        int[] all = {GRAVITY_TOP, GRAVITY_CENTER, GRAVITY_BOTTOM};
        int count = 0;
        for (int row : all) {
            if ((options.gravity & row) != 0) count++;
        }
        int[] rows = new int[Math.max(count, 1)];
        int i = 0;
        for (int row : all) {
            if ((options.gravity & row) != 0) rows[i++] = row;
        }
        if (count == 0) rows[0] = GRAVITY_TOP;
        return rows;
    }

    @Override
    public void addBarrageItem(final View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setClickable(options.click);
        int[] rows = rows();
        int row = options.model == 1 ? rows[nextRow++ % rows.length] : rows[random.nextInt(rows.length)];
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int itemHeight = view.getMeasuredHeight();
        int itemWidth = view.getMeasuredWidth();
        int lineHeight = getHeight() / 3;
        int top = row == GRAVITY_TOP ? 0 : row == GRAVITY_CENTER ? lineHeight : lineHeight * 2;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = Math.max(0, top + (lineHeight - itemHeight) / 2);
        addView(view, params);
        int distance = getWidth() + itemWidth;
        long duration = (long) (distance / 100f * (options.speed + (options.speedRandom > 0 ? random.nextInt(options.speedRandom) : 0)));
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", getWidth(), -itemWidth);
        animator.setDuration(Math.max(duration, 1000));
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(view);
                recycle(view);
            }
        });
        animator.start();
    }

    /**
     * Keeps the view for the next barrage of the same type; the type is that of the item its
     * holder showed last.
     */
    public void recycle(View view) {
        int type = typeOf(view);
        LinkedList<View> views = cache.get(type);
        if (views == null) {
            views = new LinkedList<>();
            cache.put(type, views);
        }
        views.add(view);
    }

    public int typeOf(View view) {
        Object holder = view.getTag(R.id.barrage_view_holder);
        if (holder instanceof BarrageView2.BarrageViewHolder) {
            Object data = ((BarrageView2.BarrageViewHolder<?>) holder).data;
            if (data instanceof TypedItem) {
                return ((TypedItem) data).getType();
            }
        }
        return 0;
    }

    public void clear() {
        if (adapter != null) {
            adapter.clear();
        }
        removeAllViews();
        cache.clear();
    }
}
