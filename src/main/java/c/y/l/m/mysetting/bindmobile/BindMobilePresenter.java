package c.y.l.m.mysetting.bindmobile;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.SmsToken;
import com.app.model.protocol.bean.User;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.view.BaseView;
import c.y.l.m.mysetting.R;

public class BindMobilePresenter extends BasePresenter {
    public BindMobileView view;
    public DynamicUserApi userApi;
    public SmsToken smsToken;

    public BindMobilePresenter(BindMobileView view) {
        this.view = view;
        this.userApi = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void requestSmsCode(String mobile) {
        userApi.loadSmsToken("bind", mobile, "86", new RequestDataCallback<SmsToken>() {
            @Override
            public void dataCallback(SmsToken result) {
                if (handleResult(result, true)) {
                    view.showToast(result.getError_reason());
                    if (result.getError() == 0) {
                        smsToken = result;
                        view.onSmsCodeSent();
                        return;
                    }
                }
                view.onSmsCodeFailed();
            }
        });
    }

    public void bindMobile(final String mobile, String smsCode) {
        if (smsToken == null) {
            view.showToast(R.string.please_send_verification_code);
            return;
        }
        view.showProgress(R.string.loading, false, true);
        userApi.loadUserByTriple(mobile, smsCode, smsToken.getSms_token(), new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User result) {
                view.requestDataFinish();
                if (handleResult(result, true)) {
                    if (result.getError() == 0) {
                        getUser2().setMobile(mobile);
                        getUser2().setIs_bind_mobile(true);
                        view.onBindSuccess();
                    } else {
                        view.showToast(result.getError_reason());
                    }
                }
            }
        });
    }
}
