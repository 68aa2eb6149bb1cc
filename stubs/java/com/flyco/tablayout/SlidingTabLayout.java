// Stand-in for FlycoTabLayout's SlidingTabLayout: a scrollable row of page titles for a ViewPager, with an indicator under the current one and a red dot per tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    private int tabCount;
    private int textSelectColor = Color.BLACK;
    private int textUnselectColor = Color.GRAY;
    private int indicatorColorStart = Color.parseColor("#FF4A4A");
    private int indicatorColorEnd = Color.parseColor("#FF4A4A");
    private int indicatorHeight;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        this.viewPager = viewPager;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            CharSequence text = adapter.getPageTitle(i);
            title.setText(text != null ? text : "");
            title.setGravity(Gravity.CENTER);
            title.setPadding(dp(10), 0, dp(10), 0);
            tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            MsgView dot = new MsgView(getContext());
            dot.setVisibility(View.GONE);
            tab.addView(dot, new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END));
            final int position = i;
            tab.setOnClickListener(v -> {
                if (viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        currentTab = Math.min(viewPager.getCurrentItem(), Math.max(tabCount - 1, 0));
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            TextView title = getTitleView(i);
            title.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
        }
        invalidate();
    }

    public int getTabCount() {
        return tabCount;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabStyles();
    }

    public TextView getTitleView(int tab) {
        View tabView = tabsContainer.getChildAt(tab);
        return tabView == null ? null : (TextView) ((FrameLayout) tabView).getChildAt(0);
    }

    private MsgView msgView(int position) {
        View tabView = tabsContainer.getChildAt(position);
        return tabView == null ? null : (MsgView) ((FrameLayout) tabView).getChildAt(1);
    }

    /** Shows the red dot of a tab. */
    public void showDot(int position) {
        showMsg(position, 0);
    }

    /** Shows a tab's badge with a count, or as a plain dot when the count is 0. */
    public void showMsg(int position, int num) {
        MsgView dot = msgView(position);
        if (dot == null) {
            return;
        }
        dot.setText(num > 0 ? String.valueOf(num) : "");
        dot.setVisibility(View.VISIBLE);
    }

    /** Hides the badge of a tab. */
    public void hideMsg(int position) {
        MsgView dot = msgView(position);
        if (dot != null) {
            dot.setVisibility(View.GONE);
        }
    }

    /** Moves a tab's badge by the given offsets in dp. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView dot = msgView(position);
        if (dot != null) {
            dot.setTranslationX(dp(leftPadding));
            dot.setTranslationY(-dp(bottomPadding));
        }
    }

    /** Gives a tab's badge a view visibility (View.GONE hides it); other values leave it as it is. */
    public void setMsgVisibility(int position, int visibility) {
        MsgView dot = msgView(position);
        if (dot != null && (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE)) {
            dot.setVisibility(visibility);
        }
    }

    public void setIndicatorColors(int startColor, int endColor) {
        indicatorColorStart = startColor;
        indicatorColorEnd = endColor;
        invalidate();
    }

    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = dp(indicatorHeight);
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(Math.max(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || indicatorHeight <= 0) {
            return;
        }
        int width = dp(16);
        int left = tab.getLeft() + (tab.getWidth() - width) / 2;
        int bottom = getHeight();
        indicatorPaint.setShader(new LinearGradient(left, 0, left + width, 0, indicatorColorStart, indicatorColorEnd, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(left, bottom - indicatorHeight, left + width, bottom, indicatorHeight / 2f, indicatorHeight / 2f, indicatorPaint);
    }
}
