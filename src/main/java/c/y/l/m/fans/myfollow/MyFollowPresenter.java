package c.y.l.m.fans.myfollow;

import app.api.ApiFactory;
import app.fans.FansPresenter;
import app.fans.FansView;

/**
 * The users I follow, in the same rows as the fans list; the server answers the whole list at
 * once.
 */
public class MyFollowPresenter extends FansPresenter {

    public MyFollowPresenter(FansView view) {
        super(view);
    }

    @Override
    public void refresh() {
        userList.setUsers(null);
        view.showProgress();
        ApiFactory.userListApi().getFollowList(userListCallback);
    }

    @Override
    public void loadNextPage() {
        if (userList.isLastPaged()) {
            finishRefreshDelayed();
            return;
        }
        ApiFactory.userListApi().getFollowList(userListCallback);
    }
}
