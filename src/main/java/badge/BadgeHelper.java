/*
 * Sizes and fills a MsgView badge from a count: zero or less gives a bare dot, 1 to 9 an 18dp
 * circle with the number, 10 to 99 a wrap-content pill, and 100 or more shows "99+". The view's
 * layout params must be RelativeLayout.LayoutParams.
 */
package badge;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flyco.tablayout.widget.MsgView;

public class BadgeHelper {

    /**
     * Dot diameter in dp, turned into pixels by screen density.
     */
    public static float defaultSizeDp = 10;


    public static void updateBadge(MsgView msgView, int count) {
        if (msgView == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();

        msgView.setVisibility(View.VISIBLE);
        if (count <= 0) {//圆点模式
            msgView.setStrokeWidth(0);
            msgView.setText("");
            // For example, 10dp at density 3.0 gives a 30-pixel dot, used for both width and
            // height.
            int size = (int) (defaultSizeDp * dm.density);
            lp.width = size;
            lp.height = size;
            msgView.setLayoutParams(lp);
        } else {//数字模式
            lp.height = (int) (18 * dm.density);
            if (count > 0 && count < 10) {//圆
                lp.width = (int) (18 * dm.density);
                msgView.setText(count + "");
            } else if (count > 9 && count < 100) {//扩展
                // WRAP_CONTENT lets the width grow with the two-digit text, and the 6dp side
                // padding keeps the digits off the rounded ends.
                lp.width = (int) (ViewGroup.LayoutParams.WRAP_CONTENT);
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText(count + "");
            } else {//99+
                lp.width = (int) (ViewGroup.LayoutParams.WRAP_CONTENT);
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText("99" + "+");
            }
            msgView.setLayoutParams(lp);
        }
    }

}
