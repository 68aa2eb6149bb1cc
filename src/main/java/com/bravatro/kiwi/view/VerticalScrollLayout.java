/*
 * Cycles vertically through views built from a ListAdapter. A registered observer rebuilds every
 * child from the adapter whenever its data changes or is invalidated, and then starts flipping.
 * Timing comes from XML attributes. setupAnimations must be called separately to install the
 * interval and the in/out scroll animations.
 */
package com.bravatro.kiwi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListAdapter;
import android.widget.ViewFlipper;

import com.app.util.MLog;
import com.bravatro.kiwi.R;

import java.util.Objects;

public class VerticalScrollLayout extends ViewFlipper {
    /**
     * Defaults: a 1800 ms pause between flips and a 200 ms animation. The duration is applied only
     * when customDuration is true; otherwise each animation keeps its resource's own duration.
     */
    public boolean customDuration = false;
    public int sleepTime = 1800;
    public int animDuration = 200;
    public ListAdapter adapter;

    public DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildViews();
        }

        @Override
        public void onInvalidated() {
            rebuildViews();
        }
    };

    public VerticalScrollLayout(Context context) {
        this(context, null);
    }

    public VerticalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    /**
     * The current field values serve as defaults for missing attributes. Recycling the TypedArray
     * is required once it has been read.
     */
    public final void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VerticalScrollLayout);
        animDuration = typedArray.getInt(R.styleable.VerticalScrollLayout_vsl_animDuration, animDuration);
        customDuration = typedArray.getBoolean(R.styleable.VerticalScrollLayout_vsl_isCusDuration, false);
        sleepTime = typedArray.getInt(R.styleable.VerticalScrollLayout_vsl_sleepTime, sleepTime);
        typedArray.recycle();
    }

    /**
     * With no adapter or no items it returns early, so the old children stay and keep flipping.
     */
    public final void rebuildViews() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passes no convertView, so each rebuild asks the adapter for new views. A null view
            // throws NullPointerException with the given message.
            View child = adapter.getView(i, null, this);
            Objects.requireNonNull(child, "View can't be null");
            addView(child);
        }
        startFlipping();
    }

    /**
     * Unregistering from the old adapter stops its changes from rebuilding this view after a swap.
     * A null adapter leaves the current children in place.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(dataSetObserver);
        }
        rebuildViews();
    }

    /**
     * Runs only once: any existing in-animation, whether set here or elsewhere, makes later calls
     * return before even the flip interval is set.
     */
    public void setupAnimations() {
        if (getInAnimation() != null) {
            MLog.i("corvin", "动画已开启");
            return;
        }
        setFlipInterval(sleepTime);
        Animation animIn = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scroll_in);
        Animation animOut = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scroll_out);
        if (customDuration) {
            animIn.setDuration(animDuration);
            animOut.setDuration(animDuration);
        }
        setInAnimation(animIn);
        setOutAnimation(animOut);

    }
}
