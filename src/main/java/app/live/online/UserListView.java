/*
 * Extends the base view with a signal for whether the user list is empty.
 */
package app.live.online;

import app.view.BaseView;

public interface UserListView extends BaseView {
    void setListEmpty(boolean isEmpty);
}
