package c.y.l.m.mysetting.blacklist;

import app.view.BaseView;

public interface BlackListView extends BaseView {
    void onListChanged(boolean empty);
}
