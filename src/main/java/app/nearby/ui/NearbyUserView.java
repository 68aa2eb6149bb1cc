/*
 * Screen contract adding an empty state and item tap handling.
 */
package app.nearby.ui;

import app.view.BaseView;

public interface NearbyUserView extends BaseView {
    void showEmpty(boolean empty);

    /**
     * 点击事件
     */
    void onItemClick(int index);
}
