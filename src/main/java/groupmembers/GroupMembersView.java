package groupmembers;

import app.view.BaseView;

public interface GroupMembersView extends BaseView, GroupMembersListener {

    void onDataLoaded(boolean isEmpty);
}
