package c.y.l.m.fans.myfollow;

import app.base.BasePresenter2;
import c.y.l.m.fans.fans.FansCylFragment;

/**
 * The users I follow; each row can unfollow them.
 */
public class MyFollowCylFragment extends FansCylFragment {

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new MyFollowPresenter(this);
        }
        return presenter;
    }
}
