package pkrank;

import app.view.BaseView;

import com.app.model.protocol.bean.User;

/**
 * The PK contribution ranking of the two rooms.
 */
public interface LivePkRankView extends BaseView {
    void setEmptyVisible(boolean visible);

    void showUserDetail(User user);
}
