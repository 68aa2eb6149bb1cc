package app.topic.square;

import ui.BaseView;

public interface TopicSquareView extends BaseView {

    /**
     * True when a successful load left the list with no items.
     */
    void showEmptyState(boolean empty);
}
