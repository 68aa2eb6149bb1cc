package c.y.l.m.mysetting.accountsetting;

import app.base.BasePresenter;
import app.view.BaseView;

public class AccountSettingPresenter extends BasePresenter {
    public BaseView view;

    public AccountSettingPresenter(BaseView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
