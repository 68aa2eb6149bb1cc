package watcher;

import app.view.BaseView;

public interface WatcherCylTabView extends BaseView {
}
