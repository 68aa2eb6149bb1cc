/*
 * Moves a guide's content view down to the top of a highlighted area and shows it once that layout
 * is applied. After the base attach, a one-shot global-layout listener sets only the FrameLayout
 * top margin, requests a layout, and a second one-shot listener then makes the view visible.
 */
package app.guide.overlay;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.app.views.guideview.BaseGuideView;

import highlight.HighlightArea;

/**
 * 顶部对齐引导视图
 */
public class TopAlignGuideView extends BaseGuideView {
    /**
     * 构造方法
     */
    public TopAlignGuideView(int resourceId) {
        super(resourceId);
    }

    @Override
    public void attach(final HighlightArea anchor, final ViewGroup parent) {
        super.attach(anchor, parent);
        //调整位置
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                // Only the top margin changes, so horizontal placement stays as the layout defines
                // it. The content starts offset below the anchor's top edge, overlapping the
                // anchor rather than sitting under it.
                params.topMargin = anchor.top + offset;
                contentView.requestLayout();
                //等待位置确定后再显示
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 0 is View.VISIBLE; showing it only now means the view is not revealed
                        // before the new top margin has been laid out.
                        contentView.setVisibility(0);
                    }
                });
            }
        });
    }
}
