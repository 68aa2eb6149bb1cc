/*
 * Swipe-capable list that reports reaching the bottom to a single ScrollListener, from both touch
 * and scroll events. dispatchTouchEvent records the Y of each down event and fires the listener on
 * an upward drag of more than 10 pixels. It also fires the listener on release when the list
 * cannot scroll further down. onScrolled fires it only when the touching flag is false and the
 * list sits at the bottom. That flag is set on down, cleared on a release at the bottom, and also
 * settable through setTouch. Every call passes true.
 */
package app.groupchat.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.task.ThreadPoolManager;

import com.app.util.MLog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class GroupCylRecyclerView extends SwipeRecyclerView {

    public interface ScrollListener {
        void onBottomReached(boolean b);
    }

    public ScrollListener listener;


    public GroupCylRecyclerView(@NonNull Context context) {
        super(context);
    }

    public GroupCylRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * At the bottom means the list cannot scroll its content further downward, which also holds
     * for a list too short to scroll.
     */
    public boolean isAtBottom() {
        return !canScrollVertically(1);
    }

    /**
     * Y of the last ACTION_DOWN, so the drag threshold is measured from the start of the gesture,
     * not from the previous move.
     */
    public float lastTouchY = 0;
    public boolean touching;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = e.getY();
                touching = true;
                MLog.d("cody", "isScrollBottom ACTION_DOWN" + touching);
                performClick();
                break;
            case MotionEvent.ACTION_MOVE:
                MLog.d("cody", " move " + (e.getY() - lastTouchY));
                // 手指向上滑动超过 10 像素
                if (e.getY() - lastTouchY < -10) {
                    // Example: down at y=500 and a move to y=485 gives -15, below -10, so the
                    // listener fires. Every later move event past that point fires it again.
                    if (listener != null) {
                        listener.onBottomReached(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // touching is cleared only when the gesture ends at the bottom. A release mid-list
                // leaves it true, so onScrolled stays silent until a later release at the bottom
                // or setTouch(false).
                if (isAtBottom()) {
                    touching=false;
                }

                performClick();
                MLog.d("cody", "isScrollBottom ACTION_UP" + touching);
                if (isAtBottom()) {
                    // This path calls the listener on a background pool thread, not the main
                    // thread, so a listener that touches views has to post back to the main
                    // thread.
                    ThreadPoolManager.getInstance().getBackPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onBottomReached(true);
                            }
                        }
                    });

                }
                break;
        }
        // The event is always passed on, so this tracking never consumes touches or blocks
        // swiping.
        return super.dispatchTouchEvent(e);
    }


    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        // Zero strength hides the bottom fading edge.
        return 0f;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager != null) {
            int lastPosition = layoutManager.findFirstVisibleItemPosition();
        }
        // Reports the bottom only for scrolling not driven by a held finger, such as flings after
        // a release at the bottom or programmatic scrolls.
        if (!touching && isAtBottom()) {
            if (listener != null) {
                listener.onBottomReached(true);
            }
        }
    }


    public void setIEventListener(ScrollListener _listener) {
        listener = _listener;
    }

    public void setTouch(boolean touch){
        touching=touch;
    }
}
