package app.tabs;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator that leaves the look of adds, removes and changes to subclasses: they prepare the
 * view and describe the animation on the given ViewPropertyAnimatorCompat; this class queues,
 * runs, ends and reports them. Moves slide the item to its new place.
 */
public abstract class ViewHolderAnimator extends SimpleItemAnimator {

    public static class Move {
        public RecyclerView.ViewHolder holder;
        public int fromX;
        public int fromY;
        public int toX;
        public int toY;

        public Move(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    public static class Change {
        public RecyclerView.ViewHolder oldHolder;
        public RecyclerView.ViewHolder newHolder;

        public Change(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
        }
    }

    public List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    public List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    public List<Move> pendingMoves = new ArrayList<>();
    public List<Change> pendingChanges = new ArrayList<>();
    public List<RecyclerView.ViewHolder> running = new ArrayList<>();

    public abstract void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    public abstract void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    public void prepareAddAnimation(RecyclerView.ViewHolder holder) {
    }

    public void prepareRemoveAnimation(RecyclerView.ViewHolder holder) {
    }

    public void onAddAnimationEnd(RecyclerView.ViewHolder holder) {
    }

    public void onRemoveAnimationEnd(RecyclerView.ViewHolder holder) {
    }

    public void animateChangeOldImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
    }

    public void animateChangeNewImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
    }

    public void onChangeFinished(RecyclerView.ViewHolder holder) {
    }

    /**
     * Puts the view back to its resting look when its animation is cut short.
     */
    public void resetAnimation(RecyclerView.ViewHolder holder) {
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        prepareRemoveAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        prepareAddAnimation(holder);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        pendingMoves.add(new Move(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        endAnimation(oldHolder);
        if (newHolder != null) {
            endAnimation(newHolder);
        }
        pendingChanges.add(new Change(oldHolder, newHolder));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            runRemove(holder);
        }
        pendingRemovals.clear();
        for (Move move : pendingMoves) {
            runMove(move);
        }
        pendingMoves.clear();
        for (Change change : pendingChanges) {
            runChange(change);
        }
        pendingChanges.clear();
        for (RecyclerView.ViewHolder holder : pendingAdditions) {
            runAdd(holder);
        }
        pendingAdditions.clear();
    }

    public final void runRemove(final RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView).setDuration(getRemoveDuration());
        animateRemoveImpl(holder, animation);
        start(holder, animation, new Runnable() {
            @Override
            public void run() {
                onRemoveAnimationEnd(holder);
                dispatchRemoveFinished(holder);
            }
        });
        dispatchRemoveStarting(holder);
    }

    public final void runAdd(final RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView).setDuration(getAddDuration());
        animateAddImpl(holder, animation);
        start(holder, animation, new Runnable() {
            @Override
            public void run() {
                onAddAnimationEnd(holder);
                dispatchAddFinished(holder);
            }
        });
        dispatchAddStarting(holder);
    }

    public final void runMove(final Move move) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(move.holder.itemView)
                .translationX(0).translationY(0).setDuration(getMoveDuration());
        start(move.holder, animation, new Runnable() {
            @Override
            public void run() {
                move.holder.itemView.setTranslationX(0);
                move.holder.itemView.setTranslationY(0);
                dispatchMoveFinished(move.holder);
            }
        });
        dispatchMoveStarting(move.holder);
    }

    public final void runChange(final Change change) {
        ViewPropertyAnimatorCompat oldAnimation = ViewCompat.animate(change.oldHolder.itemView).setDuration(getChangeDuration());
        animateChangeOldImpl(change.oldHolder, oldAnimation);
        start(change.oldHolder, oldAnimation, new Runnable() {
            @Override
            public void run() {
                onChangeFinished(change.oldHolder);
                dispatchChangeFinished(change.oldHolder, true);
            }
        });
        dispatchChangeStarting(change.oldHolder, true);
        if (change.newHolder != null) {
            ViewPropertyAnimatorCompat newAnimation = ViewCompat.animate(change.newHolder.itemView).setDuration(getChangeDuration());
            animateChangeNewImpl(change.newHolder, newAnimation);
            start(change.newHolder, newAnimation, new Runnable() {
                @Override
                public void run() {
                    onChangeFinished(change.newHolder);
                    dispatchChangeFinished(change.newHolder, false);
                }
            });
            dispatchChangeStarting(change.newHolder, false);
        }
    }

    public final void start(final RecyclerView.ViewHolder holder, final ViewPropertyAnimatorCompat animation, final Runnable onEnd) {
        running.add(holder);
        animation.setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
            }

            @Override
            public void onAnimationEnd(View view) {
                animation.setListener(null);
                if (running.remove(holder)) {
                    onEnd.run();
                }
                if (!isRunning()) {
                    dispatchAnimationsFinished();
                }
            }

            @Override
            public void onAnimationCancel(View view) {
                resetAnimation(holder);
            }
        }).start();
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView).cancel();
        if (pendingRemovals.remove(holder)) {
            resetAnimation(holder);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            resetAnimation(holder);
            dispatchAddFinished(holder);
        }
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).holder == holder) {
                holder.itemView.setTranslationX(0);
                holder.itemView.setTranslationY(0);
                pendingMoves.remove(i);
                dispatchMoveFinished(holder);
            }
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            Change change = pendingChanges.get(i);
            if (change.oldHolder == holder || change.newHolder == holder) {
                pendingChanges.remove(i);
                resetAnimation(holder);
                dispatchChangeFinished(holder, change.oldHolder == holder);
            }
        }
        if (running.remove(holder)) {
            resetAnimation(holder);
            holder.itemView.setTranslationX(0);
            holder.itemView.setTranslationY(0);
            dispatchAnimationFinished(holder);
        }
    }

    @Override
    public void endAnimations() {
        List<RecyclerView.ViewHolder> all = new ArrayList<>(running);
        all.addAll(pendingRemovals);
        all.addAll(pendingAdditions);
        for (Move move : pendingMoves) {
            all.add(move.holder);
        }
        for (Change change : pendingChanges) {
            all.add(change.oldHolder);
            if (change.newHolder != null) {
                all.add(change.newHolder);
            }
        }
        for (RecyclerView.ViewHolder holder : all) {
            endAnimation(holder);
        }
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !running.isEmpty() || !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty()
                || !pendingMoves.isEmpty() || !pendingChanges.isEmpty();
    }
}
