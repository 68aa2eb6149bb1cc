/*
 * Moves the tab indicator between two tabs with sine easing applied separately to each edge, so
 * the leading edge runs ahead and the trailing edge follows, stretching the indicator mid-swipe.
 */
package app.ui.tab;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import anim.LerpUtils;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

public class SineTabIndicatorInterpolator extends TabIndicatorInterpolator {

    public static float easeOutSine(@FloatRange(from = 0, to = 1) float fraction) {
        // Starts fast and slows: 0.5 maps to about 0.707.
        return (float) Math.sin((fraction * Math.PI) / 2.0d);
    }

    public static float easeInSine(@FloatRange(from = 0, to = 1) float fraction) {
        // Starts slow and speeds up: 0.5 maps to about 0.293.
        return (float) (1.0f - Math.cos((fraction * Math.PI) / 2.0f));
    }

    @Override
    public void setIndicatorBoundsForOffset(TabLayout tabLayout, View startTitle, View endTitle, float fraction, @NonNull Drawable indicator) {
        float leftFraction;
        float rightFraction;

        RectF startIndicator = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF endIndicator = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endTitle);
        // Equal left edges count as right-to-left.
        boolean leftToRight = startIndicator.left < endIndicator.left;
        Rect bounds = indicator.getBounds();

        if (leftToRight) {
            // Moving right, the right edge leads with ease-out; at fraction 0.5 from left 0 to 200
            // a linear lerp puts the left edge near 58.
            leftFraction = easeInSine(fraction);
            rightFraction = easeOutSine(fraction);
        } else {
            leftFraction = easeOutSine(fraction);
            rightFraction = easeInSine(fraction);
        }

        // Only left and right change; top and bottom stay from the current bounds.
        indicator.setBounds(LerpUtils.lerp((int) startIndicator.left, (int) endIndicator.left, leftFraction),
                bounds.top,
                LerpUtils.lerp((int) startIndicator.right, (int) endIndicator.right, rightFraction),
                bounds.bottom);
    }
}
