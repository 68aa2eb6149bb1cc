// Stand-in for the image slider library's banner: a ViewPager of slides that turns every few seconds, with page dots.
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.Indicators.PagerIndicator;

import java.util.ArrayList;
import java.util.List;

import event.ResultEvent;

public class SliderLayout extends RelativeLayout {
    private static final long CYCLE_MS = 4000;
    private final ViewPager viewPager;
    private final List<ResultEvent> sliders = new ArrayList<>();
    private final SlideAdapter adapter = new SlideAdapter();
    private PagerIndicator indicator;
    private PagerIndicator.IndicatorVisibility indicatorVisibility = PagerIndicator.IndicatorVisibility.Visible;
    private boolean cycling;
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (cycling && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
                postDelayed(this, CYCLE_MS);
            }
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cycling = true;
    }

    public void addSlider(ResultEvent slider) {
        sliders.add(slider);
        adapter.notifyDataSetChanged();
        updateIndicator();
    }

    /** Removes all slides. */
    public void removeAllSliders() {
        sliders.clear();
        adapter.notifyDataSetChanged();
        updateIndicator();
    }

    /** Starts turning the slides. */
    public void startAutoCycle() {
        removeCallbacks(cycle);
        cycling = true;
        postDelayed(cycle, CYCLE_MS);
    }

    /** Stops turning the slides. */
    public void stopAutoCycle() {
        cycling = false;
        removeCallbacks(cycle);
    }

    public void setCustomIndicator(PagerIndicator indicator) {
        this.indicator = indicator;
        updateIndicator();
    }

    public void setIndicatorVisibility(PagerIndicator.IndicatorVisibility visibility) {
        indicatorVisibility = visibility;
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicator != null) {
            indicator.redraw(sliders.size(), viewPager.getCurrentItem());
            indicator.setIndicatorVisibility(indicatorVisibility);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            startAutoCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    private class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return sliders.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = sliders.get(position).getView();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
