// Stand-in for Material's tab indicator interpolator (not public in Material 1.2.1): it places the indicator under a tab's title, and moves it straight between two tabs.
package com.google.android.material.tabs;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class TabIndicatorInterpolator {

    /** The bounds of a tab's title within the tab strip; empty for a missing tab. */
    public static RectF calculateIndicatorWidthForTab(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    /** Moves the indicator from the start tab toward the end tab by fraction (0 to 1). */
    public void setIndicatorBoundsForOffset(TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable indicator) {
        RectF start = calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF end = calculateIndicatorWidthForTab(tabLayout, endTitle);
        Rect bounds = indicator.getBounds();
        indicator.setBounds((int) (start.left + (end.left - start.left) * fraction), bounds.top,
                (int) (start.right + (end.right - start.right) * fraction), bounds.bottom);
    }
}
