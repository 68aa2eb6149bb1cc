package notice;

import app.view.BaseView;

/**
 * Notices on the user's dynamics (comments, likes), with a reply box.
 */
public interface DynamicNotifyView extends BaseView {
    void onDataChanged(boolean isEmpty);

    void showReplyInput();

    void hideReplyInput();

    void playAccostEffect(boolean isRefresh, int targetPosition);
}
