/*
 * Declares the callbacks a live-list screen implements, on top of BaseView, to show banners, rooms
 * and tabs.
 */
package livelist;

import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.TabMenu;

import java.util.List;

import app.view.BaseView;

public interface LiveListView extends BaseView {
    void showBanners(List<Banner> banners);
    void showRooms(List<Room> rooms);
    void showTabs(List<TabMenu> tabs);
}
