package groupmembers;

import app.base.BasePresenter;
import app.view.BaseView;

/**
 * The member page itself only needs the current user; each tab loads its own members.
 */
public class GroupMembersWidgetPresenter extends BasePresenter {
    public GroupMembersListener view;

    public GroupMembersWidgetPresenter(GroupMembersListener view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view instanceof BaseView ? (BaseView) view : null;
    }
}
