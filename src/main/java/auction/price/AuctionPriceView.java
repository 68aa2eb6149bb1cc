/*
 * Screen callbacks for AuctionPricePresenter: one when the config lists are ready, one when the
 * price submission succeeds.
 */
package auction.price;

import app.view.BaseView;

public interface AuctionPriceView extends BaseView {
    void onDataLoaded();
    void onSubmitSuccess();
}
