/*
 * Lets the user list screen hear that the list changed and whether it is empty.
 */
package app.nortanex;

import app.view.BaseView;

public interface UserListView extends BaseView {

    void onListUpdated(boolean empty, int updatedPosition);

}
