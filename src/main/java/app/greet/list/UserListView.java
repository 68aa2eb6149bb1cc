/*
 * Screen callbacks the user list presenter needs beyond those of BaseView.
 */
package app.greet.list;

import app.view.BaseView;

public interface UserListView extends BaseView {
    void setEmpty(boolean isEmpty);
    void showGreetDefault(int pos, String content);

}
