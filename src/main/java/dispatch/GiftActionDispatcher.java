package dispatch;

import com.app.model.protocol.bean.Gift;
import com.bravatro.giftview.GiftView;

/**
 * The default handling of gift panel events for callbacks that keep it: none of these events
 * changes anything unless the screen overrides it.
 */
public final class GiftActionDispatcher {

    public static void dispatchSendSuccess(GiftView.GiftCallback callback, Gift gift, String toName) {
    }

    public static void dispatchValnoTo(GiftView.GiftCallback callback) {
    }

    public static void dispatchShow(GiftView.GiftCallback callback) {
    }

    public static void dispatchDismiss(GiftView.GiftCallback callback) {
    }
}
