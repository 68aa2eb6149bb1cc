/*
 * Screen callbacks for the nearby list: receive tab menus and show whether the list is empty.
 */
package nearby;

import app.view.BaseView;

import com.app.model.protocol.bean.TabMenu;

import java.util.List;

public interface NearbyView extends BaseView {
    void showTabs(List<TabMenu> tabs);

    void showEmptyState(boolean isEmpty);
}
