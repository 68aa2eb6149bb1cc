/*
 * Places a guide's content view below a highlighted area with its right edge flush with the
 * anchor's right edge, and shows it after that layout is applied. After the base attach, a
 * one-shot global-layout listener reads the measured width and sets FrameLayout margins. It then
 * requests a layout and registers a second one-shot listener that makes the view visible after
 * that pass.
 */
package app.guide.overlay;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.app.views.guideview.BaseGuideView;

import highlight.HighlightArea;

/**
 * 右对齐引导视图 这种视图内容右对齐
 */
public class RightAlignGuideView extends BaseGuideView {
    /**
     * 构造方法
     */
    public RightAlignGuideView(int resourceId) {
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
                // Example: anchor.left 100, anchor.width 200, content width 120 gives leftMargin
                // 180, so both right edges sit at 300; content wider than the anchor gets a left
                // margin smaller than anchor.left.
                params.leftMargin = anchor.left + (anchor.width - contentView.getWidth());
                // Offset is added below the anchor's bottom edge, so the content never overlaps
                // the highlighted area vertically when offset is zero or more.
                params.topMargin = anchor.top + anchor.height + offset;
                contentView.requestLayout();
                //等待位置确定后再显示
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        contentView.setVisibility(0);
                    }
                });
            }
        });
    }
}
