package app.recommend2;

import com.app.model.protocol.bean.TabMenu;

import java.util.List;

import app.recommend.RecommendView;

/**
 * View callbacks for tab changes, for tabs that have loaded, and for refresh requests.
 */
public interface TabMenuCallback extends RecommendView {
    void onTabChanged(boolean change, int i);

    void onTabsLoaded(List<TabMenu> tabMenus);

    void onRefresh(boolean select);

    /**
     * The list loaded; success carries whether it came back empty.
     */
    @Override
    default void showEmpty(boolean empty) {
        onRefresh(empty);
    }

    /**
     * An accost on this row: the row plays its accost animation.
     */
    @Override
    default void openChatAt(int position) {
        onTabChanged(false, position);
    }
}
