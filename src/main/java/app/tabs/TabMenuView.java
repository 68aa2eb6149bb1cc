/*
 * Contract for the main tab menu screen: a presenter fills, selects, badges and clears tabs, and
 * toggles a loading state through these calls.
 */
package app.tabs;

import com.app.model.protocol.bean.TabMenu;

import java.util.List;

import app.view.BaseView;

/**
    主菜单视图
 */

public interface TabMenuView extends BaseView {

    /**
        选定tab
     */
    void setCurrentTab(int pos);

    /**
        初始化主菜单列表
     */
    void showTabMenus(List<TabMenu> tabMenus);

    /**
        更新主菜单提示
     */
    void updateTabBadge(boolean countUpdate, int pos);

    void showLoading(boolean status);

    void clearTabMenus();
}
