package start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.WindowManager;
import android.widget.PopupWindow;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowPopupWindow;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** The window manager's part for a popup window: it is added as a window, as on a device. */
@Implements(PopupWindow.class)
public class PopupWindows extends ShadowPopupWindow {
    @RealObject
    private PopupWindow popup;

    @Implementation
    @Override
    protected void invokePopup(WindowManager.LayoutParams params) {
        super.invokePopup(params);
        reflector(Shown.class, popup).invokePopup(params);
    }

    @ForType(PopupWindow.class)
    interface Shown {
        @Direct
        void invokePopup(WindowManager.LayoutParams params);
    }
}
