/*
 * Callbacks the feed presenter uses to redraw the list, single items and ring state.
 */
package app.dynamic;

import app.view.BaseView;

public interface FeedView extends BaseView {
    void updateListState(boolean empty,int position);
    void refreshItem(boolean only,int position);
    void updateRingState(boolean ringed,int position);
}
