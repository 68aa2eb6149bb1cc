package auction.price;

import ui.BaseView;

/**
 * Callbacks the presenter makes after the config loads and after the price is saved.
 */
public interface AuctionPriceView extends BaseView {
    void onDataLoaded();
    void onSubmitSuccess();
}
