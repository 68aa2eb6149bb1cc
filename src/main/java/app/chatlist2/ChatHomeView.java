package app.chatlist2;

import com.app.model.dao.bean.ChatListDM;
import com.app.model.protocol.MenuListP;
import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.OnlineMatching;
import com.app.model.protocol.bean.PurviewNotify;

import java.util.List;

import app.view.BaseView;

/**
 * A screen showing the conversation list. The list itself is read from the stored conversations;
 * these callbacks tell the screen what changed. A screen that has no place for an event leaves it.
 */
public interface ChatHomeView extends BaseView {

    default void onChatRemoved(ChatListDM chat) {
    }

    /**
     * The conversation was asked to be deleted; the screen confirms first.
     */
    default void onChatUpdated(ChatListDM chat) {
    }

    default void onRefreshing(boolean refreshing) {
    }

    default void onRefreshFinished() {
    }

    default void onLoading() {
    }

    default void onLoadComplete() {
    }

    default void onEmpty() {
    }

    /**
     * The connection state changed; tipRes is the text to show.
     */
    default void onCountUpdated(int tipRes) {
    }

    /**
     * The menu entry at this position was tapped.
     */
    default void onUnreadCountLoaded(int position) {
    }

    default void onTabChanged(int count) {
    }

    default void onMenuLoaded(MenuListP menuList) {
    }

    default void onBannersLoaded(List<Banner> banners) {
    }

    default void onInterActionLoaded(InterAction interAction) {
    }

    default void onOnlineMatching(OnlineMatching matching) {
    }

    default void onPurviewNotify(PurviewNotify notify) {
    }
}
