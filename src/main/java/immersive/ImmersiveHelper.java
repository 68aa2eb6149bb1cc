package immersive;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

/**
 * For pages drawn under a transparent status bar: moves a title bar or header down by the status
 * bar's height, once. The pages call this under several names; all do the same.
 */
public class ImmersiveHelper {
    public static final ImmersiveHelper INSTANCE = new ImmersiveHelper();

    public static ImmersiveHelper getInstance() {
        return INSTANCE;
    }

    public int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public void fitTitleBar(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        // The view's tag remembers that it was moved, so a second call does not add the padding
        // twice.
        if (Boolean.TRUE.equals(view.getTag(R_TAG))) {
            return;
        }
        view.setTag(R_TAG, Boolean.TRUE);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * A key for View.setTag that no resource id uses.
     */
    public static final int R_TAG = 0x7f7f0001;

    public void adjust(Activity activity, View view) {
        fitTitleBar(activity, view);
    }

    public void apply(Activity activity, View view) {
        fitTitleBar(activity, view);
    }

    public void applyImmersive(Activity activity, View view) {
        fitTitleBar(activity, view);
    }

    public void fitStatusBar(Activity activity, View view) {
        fitTitleBar(activity, view);
    }

    public void setImmersive(Activity activity, View view) {
        fitTitleBar(activity, view);
    }

    public void setStatusBarPadding(Activity activity, View view) {
        fitTitleBar(activity, view);
    }

    public void setup(Activity activity, View view) {
        fitTitleBar(activity, view);
    }
}
