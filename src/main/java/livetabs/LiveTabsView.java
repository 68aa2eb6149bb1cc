package livetabs;

import app.view.BaseView;

import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.bean.TabMenu;

import java.util.List;

/**
 * The live tab page: its tab menus arrive with the first room answer (null when it failed).
 */
public interface LiveTabsView extends BaseView {
    void onRoomsLoaded(LiveRoomP roomsP);

    void reInitFragments(List<TabMenu> menus);
}
