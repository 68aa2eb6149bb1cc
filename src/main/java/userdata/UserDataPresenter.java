package userdata;

import app.base.BasePresenter;

public class UserDataPresenter extends BasePresenter {
    public UserDataView view;

    public UserDataPresenter(UserDataView view) {
        this.view = view;
    }

    @Override
    public UserDataView getView() {
        return view;
    }
}
