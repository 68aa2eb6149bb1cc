/*
 * Callbacks the guard list presenter uses to update its screen.
 */
package app.guard2;

import com.app.model.protocol.bean.User;

import app.view.BaseView;

public interface GuardListView extends BaseView {
    void openGifts();

    void openUserProfile(User user);

    void showEmptyState(boolean empty);
}
