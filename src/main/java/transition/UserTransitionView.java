package transition;

import app.view.BaseView;

/**
 * The swipe-through user pages. The two page widgets name their callbacks differently; the
 * defaults hand each presenter call on to the name the other widget uses.
 */
public interface UserTransitionView extends BaseView {

    void close();

    default void onDataLoaded() {
        onListUpdated(true);
    }

    default void onListUpdated(boolean success) {
    }

    default void setLoading(boolean isLoading) {
    }

    default void onFollowSuccess(int position) {
        followUser(position);
    }

    default void followUser(int position) {
    }

    default void onMessageClick(int position) {
        chatWithUser(position);
    }

    default void chatWithUser(int position) {
    }

    default void onChatClick(int position) {
    }

    default void openUserDetail(int position) {
    }
}
