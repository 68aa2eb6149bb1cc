/*
 * Static hooks taking a GiftView.GiftCallback and, for some, a Gift. onShow and onDismiss forward
 * to onGiftShown and onGiftHidden, so show and hide handling lives in those two methods.
 */
package app.gift;

import com.app.model.protocol.bean.Gift;
import com.bravatro.giftview.GiftView;

public final class GiftViewHelper {

    public static void bindGift(GiftView.GiftCallback gift, Gift g) {
    }

    public static void bindGiftWithText(GiftView.GiftCallback gift, Gift g,
                                        String bottomText) {
    }

    public static void onGiftShown(GiftView.GiftCallback gift) {
    }

    public static void onGiftHidden(GiftView.GiftCallback gift) {
    }

    public static void onGiftClicked(GiftView.GiftCallback gift) {
    }

    /**
     * Alias for onGiftShown, so both names reach the same code.
     */
    public static void onShow(GiftView.GiftCallback gift) {
        onGiftShown(gift);
    }

    /**
     * Alias for onGiftHidden.
     */
    public static void onDismiss(GiftView.GiftCallback gift) {
        onGiftHidden(gift);
    }

    public static void onGiftSent(GiftView.GiftCallback gift, Gift g) {
    }

    public static void onValnoTo(GiftView.GiftCallback gift) {
    }
}
