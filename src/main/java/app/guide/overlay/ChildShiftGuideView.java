/*
 * Shifts the children of a guide layout so that one chosen child sits centered on a highlighted
 * area, then shows the layout. After the base attach, a one-shot global-layout listener finds the
 * child by targetId and measures its center on screen. It moves every direct child by the gap
 * between that center and the anchor's center, requests a layout, and reveals the view on the next
 * layout pass.
 */
package app.guide.overlay;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.IdRes;

import com.app.views.guideview.BaseGuideView;

import highlight.HighlightArea;

/**
 * 平移布局对齐指定view的引导视图
 */
public class ChildShiftGuideView extends BaseGuideView {

    //对齐的控件
    public int targetId = 0;

    public ChildShiftGuideView(int resourceId, @IdRes int id) {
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
                //需要高亮指定控件位置
                View item = contentView.findViewById(targetId);
                int[] location = new int[2];
                item.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                int itemCX = left + item.getWidth() / 2;
                int itemCY = top + item.getHeight() / 2;
                int anchorCX = anchor.left + anchor.width / 2;
                int anchorCY = anchor.top + anchor.height / 2;
                // Example: item center (300, 500) and anchor center (250, 400) give off (50, 100),
                // so each child moves 50 left and 100 up.
                int offX = itemCX - anchorCX;
                int offY = itemCY - anchorCY;
                //平移所有子控件
                ViewGroup viewGroup = (ViewGroup) contentView;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = viewGroup.getChildAt(i);
                    // setX and setY change translation rather than layout params, so the shift
                    // survives the requestLayout below.
                    view.setX(view.getX() - offX);
                    view.setY(view.getY() - offY);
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
