/*
 * A popup list window placed next to the spot where the user last pressed the anchor view. The
 * constructor hooks the anchor's touches to record the raw press point. Callers then set the click
 * listener and call setItems, which fills the shared item list, inflates and measures the content,
 * and sizes the window to it. show picks one of four corner placements and animations from the
 * press point and the screen size. A tap on an item is forwarded to the listener and closes the
 * window.
 */
package popup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ansen.shape.AnsenRelativeLayout;
import com.app.base.R;
import com.app.util.DisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class ItemPopupWindow extends PopupWindow implements PopupAdapter.ItemClickListener{

    //上下文
    public Context context;
    //popupWindow的布局id
    public int popupLayoutId;
    //popupWindow的内容View
    public AnsenRelativeLayout contentView;
    //弹出点的x坐标
    public int touchX;
    //弹出点的y坐标
    public int touchY;
    //popupWindw中内容布局view的宽
    public int contentWidth;
    //popupWindw中内容布局view的高
    public int contentHeight;
    //屏幕的宽高
    public Point screenSize;
    //popupWindow依赖的View
    public View anchorView;
    //生成popupWindow的重心
    public int gravity;
    //popupWindow中列表项的点击监听
    public ItemClickListener itemClickListener;

    /** 与popupWidow相尺边缘的偏移量 **/
    public int margin = DisplayHelper.dp2px(10);

    //列表项数据
    public List<PopupItem> items;
    //列表项布局id
    public int itemLayoutId ;

    public PopupAdapter adapter;

    public ItemPopupWindow(Context context, View anchorView) {
        super(context);
        // Outside touches, focus and a non-null background together let a tap outside or the back
        // key close the popup.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // Replaces any touch listener the anchor already had, so only press positions on this
        // anchor feed the placement.
        anchorView.setOnTouchListener(new TouchPositionListener());

        this.context = context;
        this.anchorView = anchorView;
        screenSize = DisplayHelper.getScreenMetrics(context);
        items = new ArrayList<>();

        // With TOP|START gravity, the x and y passed to showAtLocation are offsets from the
        // top-left corner, so raw screen touch coordinates can be used directly.
        gravity = Gravity.TOP|Gravity.START;
        itemLayoutId = R.layout.item_easy_popu;
        popupLayoutId = R.layout.layout_easy_popup_window;
    }

    public void setOnItemClickListener(ItemClickListener listener){
        this.itemClickListener = listener;
    }

    public class TouchPositionListener implements View.OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Records only the press point (ACTION_DOWN), in raw screen coordinates, which is the
            // same space that show places the window in.
            if (event.getAction() == MotionEvent.ACTION_DOWN){
                touchX = (int) event.getRawX();
                touchY = (int) event.getRawY();
            }
            // Returning false leaves the event unconsumed, so the anchor's own click and
            // long-click handling still runs.
            return false;
        }
    }

    public void showAtPoint(Point point){
        this.touchX = point.x;
        this.touchY = point.y;
        show();
    }

    public void show() {
        // A second show while open is ignored, so the window never jumps to a new press point.
        if (isShowing()) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            this.setBackgroundDrawable(new BitmapDrawable());
        }

        // Worked case: on a 1080x1920 screen, a press at (300, 1700) with 400x500 content falls in
        // the left half. 1700+500 is not below 1920, so the window opens above the press at y =
        // 1700 - 500 - margin, and x stays 300.
        if (touchX <= screenSize.x / 2) {
            if (touchY + contentHeight < screenSize.y) {
                setAnimationStyle(R.style.Animation_top_left);
                showAtLocation(anchorView, gravity, touchX, touchY + getMargin());
            } else {
                setAnimationStyle(R.style.Animation_bottom_left);
                showAtLocation(anchorView, gravity, touchX, touchY - contentHeight- getMargin());
            }
        } else {
            if (touchY + contentHeight < screenSize.y) {
                setAnimationStyle(R.style.Animation_top_right);
                // In the right half the left edge moves to touchX - contentWidth, so the popup's
                // right edge meets the press point and does not run off the screen.
                showAtLocation(anchorView, gravity, touchX - contentWidth, touchY + getMargin());
            } else {
                setAnimationStyle(R.style.Animation_bottom_right);
                showAtLocation(anchorView, gravity, touchX - contentWidth, touchY - contentHeight- getMargin());
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        if (itemClickListener!=null){
            itemClickListener.onItemClick(v,position);
        }
        // Dismisses even when no listener is set, so any item tap closes the window.
        dismiss();
    }

    /**
     * popupwindow与弹出点在垂直方向上的距离
     */
     public int getMargin() {
         return margin;
     }

    /**
     * popupwindow的布局
     */
    public int getPopupLayoutId() {
        return popupLayoutId;
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }

    /**
     * The content view must be measured after the items are filled, so the measured height
     * includes every row. This is why setItems calls it last.
     */
    public final void initContentView(){
        contentView = (AnsenRelativeLayout) View.inflate(context,
                getPopupLayoutId(), null);
        setContentView(contentView);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PopupAdapter(items,this);
        adapter.setLayoutId(itemLayoutId);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED in both directions gives the content's natural size, which
        // then becomes the window size and the sizes used for placement in show.
        contentView.measure(w, h);
        contentWidth = contentView.getMeasuredWidth();
        contentHeight = contentView.getMeasuredHeight();
        setWidth(contentWidth);
        setHeight(contentHeight);
    }

    public <T extends PopupItem> void setItems(List<T> data) {
        // A missing listener is only logged as a stack trace; the items are still set, and taps
        // then only close the popup.
        if (itemClickListener==null){
            try {
                throw new Exception("必须先调用 setOnItemClickListener()方法！对onItemClickListener进行初始化");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The same list object is given to the adapter, so clearing and refilling it here changes
        // what the adapter shows. Each call also builds a new content view and adapter.
        items.clear();
        items.addAll(data);
        initContentView();
    }

    public interface ItemClickListener {

        void onItemClick(View v, int position);
    }
}
