package gift.wall;

import com.app.model.protocol.GiftListP;
import com.app.model.protocol.bean.Gift;

import app.view.BaseView;

public interface GiftWallView extends BaseView {
    void onGiftSent(Gift gift);

    /**
     * Called after each page, with that page's answer.
     */
    void onGiftListLoaded(GiftListP giftListP);
}
