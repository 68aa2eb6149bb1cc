/*
 * Screen contract the topic square presenter drives, adding an empty-list indicator.
 */
package app.topic.square;

import app.view.BaseView;

public interface TopicSquareView extends BaseView {

    void showEmptyState(boolean empty);
}
