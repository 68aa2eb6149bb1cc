/*
 * Auction history view contract: BaseView plus an empty-state toggle.
 */
package app.lantaren.auction;

import app.view.BaseView;

public interface AuctionHistoryView extends BaseView {
    void showEmpty(boolean isEmpty);
}
