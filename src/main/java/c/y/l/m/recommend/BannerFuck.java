/*
 * Banner subclass that decides, on each move of a touch gesture, whether its inner ViewPager2 may
 * take user input: mostly-horizontal drags enable it and mostly-vertical drags disable it. The
 * down position stored in downX/downY is compared on every move, and the event is then always
 * passed to Banner's own interception.
 */
package c.y.l.m.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

public  class BannerFuck<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends Banner<T, BA> {




  public   BannerFuck(Context context) {
        super (context);
    }

    public BannerFuck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerFuck(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Coordinates of the last ACTION_DOWN, used as the origin for the displacement computed on
     * each move.
     */
    public float downX = 0;
    public float downY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                float dx = moveX - downX;
                float dy = moveY - downY;
                // For example, a down at (100,100) and a move to (140,110) give dx=40 and dy=10,
                // so the drag counts as horizontal. Equal magnitudes go to the vertical branch.
                if (Math.abs(dx) > Math.abs(dy)) {//左右滑动

                    if (getViewPager2() != null) {
                        //开启banner的viewpager的滑动
                        setIntercept(false);
                        getViewPager2().setUserInputEnabled(true);
                    }

                } else {//上下滑动
                    if (getViewPager2() != null) {
                        //禁止banner的viewpager的滑动
                        setIntercept(true);
                        getViewPager2().setUserInputEnabled(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }


}
