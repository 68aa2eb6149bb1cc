package liveranking;

import app.view.BaseView;

import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.User;

import java.util.List;

/**
 * A ranking list: the live room's day/week/total ranking or a voice room's fortune and charm
 * rankings with their period tabs. Each screen implements the calls it shows.
 */
public interface RankingView extends BaseView {

    default void onDataUpdated(boolean empty) {
    }

    default void showUserDetail(User user) {
    }

    default void showTabs(List<TabMenu> tabList) {
    }

    default void showEmpty(boolean empty) {
    }

    default void onUserSelected(User user) {
    }

    default void updateSelectedTab(String tag) {
    }
}
