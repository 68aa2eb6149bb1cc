/*
 * Screen contract that also shows or hides an empty-list state.
 */
package app.live.list;

import app.view.BaseView;

public interface LiveRoomView extends BaseView {

    void showEmpty(boolean empty);
}
