/*
 * Final helper exposing one static method that takes a gift view listener.
 */
package app.lantaren.gift;

import k.i.w.i.lantaren.giftview.LantarenGiftView;

public final class GiftViewHelper {

    public static void applyGiftClick(LantarenGiftView.GiftListener callback) {
    }
}
