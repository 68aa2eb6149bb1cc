package watcher;

import app.base.BasePresenter;
import app.view.BaseView;

/**
 * The tab page holds no data of its own; each tab's fragment loads its list.
 */
public class WatcherCylTabPresenter extends BasePresenter {
    public WatcherCylTabView view;

    public WatcherCylTabPresenter(WatcherCylTabView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
