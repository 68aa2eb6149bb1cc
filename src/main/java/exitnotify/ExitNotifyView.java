package exitnotify;

import app.view.BaseView;

public interface ExitNotifyView extends BaseView {

    /**
     * empty is true when the list has no rows after the load.
     */
    void onDataLoaded(boolean empty);
}
