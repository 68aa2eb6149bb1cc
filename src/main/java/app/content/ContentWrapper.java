package app.content;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Scrolls a view along with a running animation; firstGuardAvatar holds the value of the previous
 * frame.
 */
public abstract class ContentWrapper implements ValueAnimator.AnimatorUpdateListener {
    public final View recyclerView;
    public int firstGuardAvatar;

    public ContentWrapper(View recyclerView) {
        this.recyclerView = recyclerView;
    }

    public abstract ValueAnimator.AnimatorUpdateListener createAnimatorUpdateListener(int velocityY);
}
