/*
 * Declares the list-screen callbacks for empty state and tab menus.
 */
package app.auth.idcard;

import com.app.model.protocol.bean.TabMenu;

import java.util.List;

import app.view.BaseView;

public interface UserListView extends BaseView {
    void showEmptyState(boolean isEmpty);
    void showTabs(List<TabMenu> tabs);
}
