package app.recommend2;

import com.app.model.protocol.bean.TabMenu;

import java.util.List;

import app.view.BaseView;

/**
 * View callbacks for tab changes, for tabs that have loaded, and for refresh requests.
 */
public interface TabMenuCallback extends BaseView {
    void onTabChanged(boolean change, int i);

    void onTabsLoaded(List<TabMenu> tabMenus);

    void onRefresh(boolean select);
}
