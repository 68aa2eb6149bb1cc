package dynamic;

import app.view.BaseView;

import com.app.model.form.VideoForm;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.TopicSquare;

import app.profile.ProfileDetailForm;

import java.util.List;

/**
 * A page of the feed: the feed tab with its tabs and topics, or a list of dynamics. Each page
 * implements the calls it shows.
 */
public interface DynamicView extends BaseView {

    default void onTabsLoaded(DynamicListP dynamicListP) {
    }

    default void reInitFragments(List<TabMenu> menus) {
    }

    default void setTopicsHidden(boolean hidden) {
    }

    default void refreshList(boolean showListEmpty, int targetPosition) {
    }

    default void playLikeEffect(boolean isRefresh, int targetPosition) {
    }

    default void showImagePreview(ProfileDetailForm form) {
    }

    default void playVideo(VideoForm form) {
    }

    default void openUserDetail(int userId) {
    }

    default void openTopic(TopicSquare topic) {
    }
}
