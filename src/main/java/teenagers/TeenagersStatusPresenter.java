package teenagers;

import com.app.model.protocol.bean.User;

import app.base.BasePresenter;

public class TeenagersStatusPresenter extends BasePresenter {
    public TeenagersStatusView view;

    public TeenagersStatusPresenter(TeenagersStatusView view) {
        this.view = view;
    }

    @Override
    public TeenagersStatusView getView() {
        return view;
    }

    public User getUser() {
        return getUser2();
    }
}
