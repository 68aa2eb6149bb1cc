/*
 * Turns a fling into horizontal scrolling. createAnimatorUpdateListener seeds the last animated
 * value and returns itself only when the view can move in that direction. Each animation frame
 * then scrolls the view by the change since the previous frame.
 */
package app.scroll;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

import app.content.ContentWrapper;
import app.util.ScrollUtil;

public class ScrollAnimatorListener extends ContentWrapper {

    public ScrollAnimatorListener(@NonNull View recyclerView) {
        super(recyclerView);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Scrolls by the step since the last frame; for example, going from 100 to 80 gives
        // scrollBy(-20, 0). The stored value is updated even if the scroll throws.
        int cur = (int) animation.getAnimatedValue();
        try {
            if (recyclerView instanceof AbsListView) {
                ScrollUtil.scrollListBy((AbsListView) recyclerView, cur - firstGuardAvatar);
            } else {
                recyclerView.scrollBy(cur - firstGuardAvatar, 0);
            }
        } catch (Throwable ignore) {
            // ignored
        }
        firstGuardAvatar = cur;
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener createAnimatorUpdateListener(int velocityY) {
        // A negative velocity needs room to scroll right and a positive one needs room to scroll
        // left; otherwise no listener is returned.
        if (recyclerView == null
                || velocityY == 0
                || (velocityY < 0 && !ScrollableViewHelper.canScrollRight(recyclerView))
                || (velocityY > 0 && !ScrollableViewHelper.canScrollLeft(recyclerView))) {
            return null;
        }
        firstGuardAvatar = velocityY;
        return this;
    }


}
