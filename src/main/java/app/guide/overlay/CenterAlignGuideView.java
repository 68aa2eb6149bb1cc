/*
 * Positions a guide's content view centered horizontally just below a highlighted area, and shows
 * it only once that position has been laid out. After the base attach, a one-shot global-layout
 * listener reads the measured width and sets FrameLayout margins from the anchor. It then requests
 * a layout and registers a second one-shot listener that makes the view visible after that pass.
 */
package app.guide.overlay;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.app.views.guideview.BaseGuideView;

import highlight.HighlightArea;

/**
 * 中心对齐引导视图 这种视图内容居中
 */
public class CenterAlignGuideView extends BaseGuideView {
    /**
     * 构造方法
     */
    public CenterAlignGuideView(int resourceId) {
        super(resourceId);
    }

    @Override
    public void attach(final HighlightArea anchor, final ViewGroup parent) {
        super.attach(anchor, parent);
        //调整位置
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it run once; left registered, the
                // requestLayout below would trigger it again on every pass.
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                //中间对齐
                params.leftMargin = anchor.left + (anchor.width - contentView.getWidth()) / 2;
                params.topMargin = anchor.top + anchor.height + offset;
                contentView.requestLayout();
                //等待位置确定后再显示
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 0 is View.VISIBLE, so the view appears only after the margins set above
                        // have been applied.
                        contentView.setVisibility(0);
                    }
                });
            }
        });
    }
}
