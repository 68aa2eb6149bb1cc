package app.view;

import com.app.model.protocol.bean.Designation;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.RechargeOrder;

/**
 * The gift panel as its presenter sees it.
 */
public interface GiftListView extends BaseView {

    void onGiftSent(Gift gift);

    /**
     * The diamonds the user has left.
     */
    void setDiamonds(int diamonds);

    void showDesignation(Designation designation);

    /**
     * The gift list has no more pages (true) or may load more.
     */
    void finishLoadMore(boolean hasNoMore);

    default void onDesignationSent(Designation designation) {
        showDesignation(designation);
    }

    default void setDiamondAmount(int diamonds) {
        setDiamonds(diamonds);
    }

    default void showDiamondAmount(int diamonds) {
        setDiamonds(diamonds);
    }

    default void setLoadMoreEnabled(boolean enabled) {
        finishLoadMore(!enabled);
    }

    default void setEmptyState(boolean empty) {
    }

    /**
     * A recharge went to the diamond account; the panel shows its new amount.
     */
    default void showBalance(RechargeOrder.Balance balance) {
        setDiamonds(balance.getAmount());
    }

    default void updateBalance(RechargeOrder.Balance balance) {
        showBalance(balance);
    }
}
