/*
 * Requests the live-room user list once per call and sends the result, unchecked, to UserListView
 * after the progress ends.
 */
package app.userlist;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserListP;

public class UserListPresenter extends BasePresenter {

    public UserListView view;

    public UserListPresenter(UserListView view) {
        super();
        this.view = view;
    }

    public static UserListView viewOf(UserListPresenter presenter) {
        return presenter.view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void loadUserList() {
        view.showProgress();
        // The callback does not call handleResult, so the view receives the raw result even when
        // it carries an error.
        ApiFactory.liveRoomApi().requestUserList(new RequestDataCallback<UserListP>(false, true, this) {
            @Override
            public void dataCallback(UserListP result) {
                view.requestDataFinish();
                view.showUserList(result);
            }
        });
    }

}
