/*
 * A RecyclerView that cannot be scrolled by hand and is moved one item at a time from code,
 * reporting each item it comes to rest on. scrollToNext and scrollToTop post their work to a
 * Handler. scrollToNext rebinds the items after the current one and smooth-scrolls a single step.
 * When scrolling goes idle, the scroll listener takes the first visible item as currentPosition
 * and reports it and the item before it to the ScrollCallback. scrollToTop reports item 0 directly
 * without scrolling, and SmoothScrollLayoutManager sets smooth-scroll speed from speedFactor.
 */
package c.y.l.m.yuanfen.tvnews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class TvCylScrollView extends RecyclerView {

    /**
     * Shared by all instances; for example, at density 3.0 each pixel takes 2/3 ms, so 900 px
     * scroll in 600 ms.
     */
    public static float speedFactor = 2F;
    /**
     * Touch-down point, used on release to tell a tap from a drag.
     */
    public int downX;
    public int downY;
    /**
     * Item last settled on, or 0 after scrollToTop; scrollToNext targets the item after it.
     */
    public int currentPosition;
    /**
     * Cleared each time an item is reported; callers read it with isStopped and set it with
     * setStoped.
     */
    public boolean stopped;
    public ScrollCallback callback;
    /**
     * The no-argument Handler binds to the constructing thread's looper, so posted scroll work
     * runs there after the current work finishes.
     */
    public Handler handler = new Handler();

    public interface ScrollCallback {

        void onPreviousItemSelected(RecyclerView parent, int position);

        void onItemSelected(RecyclerView parent, int position);

    }

    public TvCylScrollView(@NonNull Context context) {
        this(context, null);
    }

    public TvCylScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TvCylScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollListener();
    }

    // Taps are passed on; moves and swipes are swallowed so the user cannot scroll by hand
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getActionMasked() & MotionEvent.ACTION_MASK;
        // Every event is consumed while a scroll is settling, so taps cannot reach items during
        // the animation.
        if (getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getX();
                downY = (int) e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float x = e.getX();
                float y = e.getY();
                float deltaX = Math.abs(x - downX);
                float deltaY = Math.abs(y - downY);
                // A release within 3 px of the down point on both axes counts as a tap and is
                // passed on; for example, down at (100,100) and up at (102,101) gives deltas 2 and
                // 1.
                if (deltaX < 3 && deltaY < 3) {
                    break;
                }
                // For a drag, the pressed state is cleared and the release is swallowed, so no
                // click fires.
                setPressed(false);
                invalidate();
                return true;
        }
        return super.dispatchTouchEvent(e);
    }

    public void scrollToNext() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The count is checked when the post runs and needs an adapter to be set; with 5
                // items and currentPosition 4, nothing happens.
                if (currentPosition + 1 >= 0 && currentPosition + 1 < getAdapter().getItemCount()) {
                    notifyNextItemChanged();
                    // currentPosition is not advanced here; the scroll listener updates it once
                    // the scroll goes idle.
                    smoothScrollToPosition(currentPosition + 1);
                }
            }
        });

    }

    public void scrollToTop() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                currentPosition = 0;
                // With an empty adapter nothing is reported.
                if (currentPosition >= 0 && currentPosition < getAdapter().getItemCount()) {
                    if (callback != null) {
                        setStoped(false);
                        callback.onItemSelected(TvCylScrollView.this, currentPosition);
                    }
                }
            }
        });

    }

    public boolean isStopped() {
        return stopped;
    }


    public final void initScrollListener() {
        setOnScrollListener(scrollListener);
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView parent, int newState) {
            super.onScrollStateChanged(parent, newState);
            int firstVisibleItemPosition = 0;
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // The cast requires a LinearLayoutManager, which SmoothScrollLayoutManager is;
                    // a null manager ends handling.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                    if (layoutManager == null) return;
                    // For an empty list this is NO_POSITION (-1), so -1 and -2 are reported.
                    firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    currentPosition = firstVisibleItemPosition;
                    if (callback != null) {
                        setStoped(false);
                        callback.onItemSelected(parent, firstVisibleItemPosition);
                        // Settling on item 3 reports 3 and then 2; settling on item 0 reports -1
                        // as the previous item.
                        callback.onPreviousItemSelected(parent, firstVisibleItemPosition - 1);
                    }
                    break;
            }

        }
    };


    public void setCallBack(ScrollCallback callback) {
        this.callback = callback;
    }

    public void setStoped(boolean stoped) {
        this.stopped = stoped;
    }

    public void notifyNextItemChanged() {
        Adapter adapter = getAdapter();
        // The range runs from the next item to the end; currentPosition 2 with 6 items changes
        // items 3 to 5, a count of 3.
        if (adapter != null && currentPosition + 1 < adapter.getItemCount())
            adapter.notifyItemRangeChanged(currentPosition + 1, adapter.getItemCount() - (currentPosition + 1));
    }

    /**
     * Its smooth scrolls use speedFactor, so the list must use it for scrollToNext to move at that
     * speed.
     */
    public static class SmoothScrollLayoutManager extends LinearLayoutManager {

        public SmoothScrollLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, State state,
                                           int position) {
            LinearSmoothScroller smoothScroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {
                        @Override
                        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            return speedFactor / displayMetrics.density;
                        }
                    };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }
}
