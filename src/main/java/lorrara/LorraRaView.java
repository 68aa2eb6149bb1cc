/*
 * Screen contract the presenter drives: switching the empty state and opening a row's menu.
 */
package lorrara;

import app.view.BaseView;

public interface LorraRaView extends BaseView {

	void showEmpty(boolean empty);

	void showItemMenu(int position);

}
