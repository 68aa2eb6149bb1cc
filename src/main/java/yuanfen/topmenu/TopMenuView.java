package yuanfen.topmenu;

import app.view.BaseView;

import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.TipPopup;

import java.util.List;

/**
 * 顶部菜单相关的界面回调
 */
public interface TopMenuView extends BaseView {

    void showTopMenus(List<TabMenu> menus);

    /**
     * curStatus is the close type passed by the presenter: close_throw_ball, close_video_speed or
     * close_voice_speed.
     */
    void showCloseDialog(String curStatus, String tips);

    void onTopMenuClick(TabMenu data);

    void showTipPopup(TipPopup tipPopup);

    void refreshTelevisions();

    /**
     * The home page handles a closed match as the closing of its top menu entry.
     */
    default void onSpeedDatingClosed(String targetId) {
        onTopMenuClickClosed(targetId);
    }

    void onTopMenuClickClosed(String targetId);

    void showUserList(UserListP p);

    void hideNewbieGuide();

}
