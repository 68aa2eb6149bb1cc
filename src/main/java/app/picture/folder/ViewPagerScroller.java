/*
 * Replaces a ViewPager's private scroller with an MScroller through reflection, so page changes
 * animate with that scroller. If the field lookup or assignment fails, the error is only logged
 * and the pager keeps its own scroller. In that case getScroller still returns the MScroller,
 * which is not attached to the pager.
 */
package app.picture.folder;

import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.widget.MScroller;

import java.lang.reflect.Field;

/**
 * ViewPager Scroller
 */
public class ViewPagerScroller {
    public ViewPager viewPager;
    public MScroller scroller;
    
    public ViewPagerScroller(ViewPager viewPager) {
        this.viewPager = viewPager;
        initScroller();
    }
    
    public final void initScroller() {
        // 将自定义的变速动画设置回ViewPager
        scroller = new MScroller(viewPager.getContext());
        try {
            // 通过反射获取ViewPager本来的mScroller
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public MScroller getScroller() {
        return scroller;
    }
}
