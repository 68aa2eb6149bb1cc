/*
 * Fades RecyclerView items. Added holders start at alpha 0 and animate to 1, and removed holders
 * animate from 1 to 0. On a change, the old holder fades out while the new one fades in. The end,
 * reset and change-finished hooks set alpha back to 1, so a reused view does not keep a faded
 * alpha.
 */
package app.tabs;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class FadeItemAnimator extends ViewHolderAnimator {

    @Override
    public void animateAddImpl(final RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.alpha(1);
    }

    @Override
    public void onAddAnimationEnd(RecyclerView.ViewHolder item) {
        ViewCompat.setAlpha(item.itemView, 1);
    }

    @Override
    public void prepareAddAnimation(RecyclerView.ViewHolder holder) {
        // Starting fully transparent lets alpha(1) in animateAddImpl show as a fade-in.
        ViewCompat.setAlpha(holder.itemView, 0);
    }

    @Override
    public void animateRemoveImpl(final RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.alpha(0);
    }

    @Override
    public void onRemoveAnimationEnd(RecyclerView.ViewHolder item) {
        // The removal fade leaves the view at 0, so opacity is restored before the holder can be
        // reused.
        ViewCompat.setAlpha(item.itemView, 1);
    }

    @Override
    public void onChangeFinished(RecyclerView.ViewHolder item) {
        ViewCompat.setAlpha(item.itemView, 1);
    }

    @Override
    public void animateChangeOldImpl(final RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.alpha(0);
    }

    @Override
    public void animateChangeNewImpl(final RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.alpha(1);
    }

    @Override
    public void resetAnimation(RecyclerView.ViewHolder holder) {
        ViewCompat.setAlpha(holder.itemView, 1);
    }

    @Override
    public void prepareRemoveAnimation(RecyclerView.ViewHolder holder) {
        // Removal starts from full opacity, so the fade always runs from 1 down to 0.
        ViewCompat.setAlpha(holder.itemView, 1);
    }

}
