/*
 * The screen contract RecommendPresenter calls back into.
 */
package app.recommend;

import app.view.BaseView;

public interface RecommendView extends BaseView {

    /**
     * Receives the list position of the user whose chat should open.
     */
    void openChatAt(int data);

    /**
     * Called with true when the loaded user list has no users.
     */
    void showEmpty(boolean empty);
}
