package c.y.l.m.mysetting.bindmobile;

import app.view.BaseView;

public interface BindMobileView extends BaseView {

    void onSmsCodeSent();

    void onSmsCodeFailed();

    void onBindSuccess();
}
