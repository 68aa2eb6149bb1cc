package tabhost;

import com.app.model.protocol.bean.TabMenu;

import java.util.List;

/**
 * A home page that hosts user-list tabs: which tab shows, and rebuilding the tabs from the
 * server's menus.
 */
public interface YuanFenCylView {

    int getCurrentFragmentIndex();

    void reInitFragments(List<TabMenu> tabMenus);
}
