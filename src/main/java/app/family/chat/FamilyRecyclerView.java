/*
 * A swipe-capable recycler list that tracks whether a finger is down and asks a listener to load
 * more in three cases: the finger drags upward, a release happens at the bottom, or a scroll
 * without touch reaches the bottom. dispatchTouchEvent sets touching on press and clears it on
 * release only when the list is at the bottom. onScrolled triggers a load when touching is false
 * and the list is at the bottom. The listener can be called repeatedly within one gesture, from
 * the UI thread and from a background pool thread.
 */
package app.family.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.task.ThreadPoolManager;

import com.app.util.MLog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FamilyRecyclerView extends SwipeRecyclerView {
    /**
     * Y position of the last press; each move event is compared against it.
     */
    public float lastTouchY = 0;
    /**
     * Stays true from a press until a release at the bottom or a setTouch call; while it is true,
     * onScrolled never triggers a load.
     */
    public boolean touching;
    public OnLoadMoreListener loadMoreListener;


    public FamilyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public FamilyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 判断是否滑动到底部
     */
    public boolean isAtBottom() {
        // 1 表示向下滑动
        return !canScrollVertically(1);

    }

    public boolean isTouching() {
        return touching;
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        // No fade is drawn at the bottom edge.
        return 0.0f;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every branch still passes the event to super at the end, so touches are only observed,
        // never consumed here.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下，更新标志为正在触摸
                lastTouchY = ev.getY();
                touching = true;
                MLog.d("cody", "isScrollBottom ACTION_DOWN" + touching);
                performClick();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 手指抬起或触摸事件被取消，已在底部时更新标志为未触摸
                if (isAtBottom()) {
                    // A release away from the bottom leaves touching true. Scrolls that later
                    // reach the bottom then do not load until touching is cleared.
                    touching = false;
                }
                performClick();
                MLog.d("cody", "isScrollBottom ACTION_UP" + touching);
                if (isAtBottom()) {
                    // On a release at the bottom, the listener runs on a background pool thread,
                    // not the UI thread.
                    ThreadPoolManager.getInstance().getBackPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (loadMoreListener != null) {
                                loadMoreListener.loadMore(true);
                            }

                        }
                    });

                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指移动，判断是向上滑动还是向下滑动
                if (ev.getY() - lastTouchY < -10) {
                    // 手指向上滑动，超过阈值触发加载更多
                    if (loadMoreListener != null) {
                        // Fires on every move event once the finger is more than 10 px above the
                        // press point. For example, a press at y=500 fires at y=489 (difference
                        // -11) but not at y=491 (difference -9).
                        loadMoreListener.loadMore(true);
                    }
                }
                break;

        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // 获取第一个可见 item 的索引
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager != null) {
            layoutManager.findFirstVisibleItemPosition();
        }
        // Fires on each scroll step that ends at the bottom while no touch is active.
        if (!touching) {
            if (isAtBottom()) {
                if (loadMoreListener != null) {
                    loadMoreListener.loadMore(true);
                }
            }
        }

    }

    public interface OnLoadMoreListener {
        void loadMore(boolean loadMore);
    }

    /**
     * Sets the listener used by all three load triggers; null turns them all into no-ops.
     */
    public void setIEventListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Lets callers change touching directly, for example to clear it after a release away from the
     * bottom so onScrolled can load again.
     */
    public void setTouch(boolean touching) {
        this.touching = touching;
    }
}
