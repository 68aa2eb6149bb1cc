package app.groupchat;

import app.view.BaseView;

public interface GroupChatListView extends BaseView {

    /**
     * isEmpty is true when no group is left after the load.
     */
    void onDataLoaded(boolean isEmpty);
}
