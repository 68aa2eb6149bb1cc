/*
 * Aligns a guide layout so that a chosen inner view lands on the center of a highlighted area,
 * then shows it. After the base attach, a one-shot global-layout listener first centers the whole
 * content vertically on the anchor through its FrameLayout top margin. If the target's params are
 * ConstraintLayout params, it then sets that target's margins from its on-screen center and the
 * anchor's center. It requests layout and reveals the view after the following pass.
 */
package app.guide.overlay;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.views.guideview.BaseGuideView;

import highlight.HighlightArea;

/**
 * 高亮布局对齐指定view的引导视图
 */
public class ConstraintTargetGuideView extends BaseGuideView {


    //对齐的控件
    public int targetId = 0;

    public ConstraintTargetGuideView(int resourceId, @IdRes int id) {
        super(resourceId);
        this.targetId = id;
    }

    @Override
    public void attach(final HighlightArea anchor, final ViewGroup parent) {
        super.attach(anchor, parent);
        //调整位置
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FrameLayout.LayoutParams paramsHL = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                // Example: anchor.top 300, anchor.height 80, content height 200 gives 300 + 40 -
                // 100 = 240, putting both centers at 340.
                paramsHL.topMargin = anchor.top + anchor.height / 2 - contentView.getHeight() / 2;
                contentView.requestLayout();
                //需要高亮指定控件位置
                View item = contentView.findViewById(targetId);
                ViewGroup.LayoutParams obj = item.getLayoutParams();
                // With any other params type, no margins are changed for the target, but the view
                // is still revealed below.
                if (obj instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) obj;
                    int[] location = new int[2];
                    item.getLocationOnScreen(location);
                    int left = location[0];
                    int top = location[1];
                    int itemCX = item.getWidth() / 2 + left;
                    int itemCY = item.getHeight() / 2 + top;
                    int anchorCX = anchor.left + anchor.width / 2;
                    int anchorCY = anchor.top + anchor.height / 2;
                    int offX = itemCX - anchorCX;
                    int offY = itemCY - anchorCY;
                    //赋值给HL
                    params.leftMargin = left - offX;
                    params.topMargin = top - offY;
                }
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
