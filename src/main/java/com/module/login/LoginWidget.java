package com.module.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.app.activity.BaseWidget;
import com.app.dialog.ThirdLoginDialog;
import com.app.model.protocol.bean.TipPopup;
import com.app.model.protocol.bean.User;
import com.app.util.Util;

import android.app.Dialog;

import app.api.ApiFactory;
import app.base.BasePresenter2;
import app.data.ResponseData;
import app.listener.ConfirmListener;
import app.listener.NormalClickListener;
import app.login.LoginPresenter;
import app.login.LoginView;
import app.upload.WeexCallback;
import app.websocket.EventBus2;
import wechat.WeChatLoginHelper;

/**
 * Login entry screen. Phone login opens its own screen, WeChat login goes through the helper and
 * the other ways are offered in ThirdLoginDialog.
 */
public class LoginWidget extends BaseWidget implements LoginView {

    public LoginPresenter presenter;
    public TextView phoneLoginView;
    public WeChatLoginHelper weChatLogin;

    public LoginWidget(Context context) {
        super(context);
    }

    public LoginWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_phone_login) {
                ApiFactory.commonApi().openPhoneLogin();
            } else if (id == R.id.iv_weixin_login) {
                loginWithWeChat();
            } else if (id == R.id.tv_other_login) {
                new ThirdLoginDialog(getContext(), new ConfirmListener() {
                    @Override
                    public void confirm(Dialog dialog) {
                        loginWithWeChat();
                    }

                    @Override
                    public void cancel(Dialog dialog) {
                    }
                }).show();
            }
        }
    };

    public WeexCallback weexListener = new WeexCallback() {
        @Override
        public void weexCallback(String url, ResponseData data) {
            if (TextUtils.equals(url, "app://relieve/cancellation")) {
                User user = (User) data.get("user");
                ApiFactory.commonApi().handleLoginUser(user);
            } else if (TextUtils.equals(url, "app://users/banned")) {
                if (data.get("tip") instanceof TipPopup) {
                    TipPopup tipPopup = (TipPopup) data.get("tip");
                    presenter.showConfirmDialog(tipPopup.getTitle(), tipPopup.getContent());
                }
            } else {
                presenter.loginWithUser(presenter.getUser());
            }
        }
    };

    public void loginWithWeChat() {
        if (!Util.isWeChatAppInstalled(getContext())) {
            showToast(R.string.wechat_no_installed);
            return;
        }
        if (weChatLogin == null) {
            weChatLogin = WeChatLoginHelper.getInstance(getContext());
        }
        weChatLogin.setLoginMode(true);
        weChatLogin.login(weexListener);
    }

    /**
     * A user handed back after the account cancellation was withdrawn logs in directly.
     */
    public void setUser(User user) {
        if (user != null && presenter != null) {
            presenter.loginWithUser(user);
        }
    }

    @Override
    public void onLoginSuccess(User user) {
        EventBus2.getInstance().notifyLoginSuccess();
        if (TextUtils.equals("app://users/complete_profile", user.getRedirect_url())) {
            presenter.getNavigator().openCompleteProfile();
        } else {
            ApiFactory.commonApi().openPage(presenter.getHomePage(), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        finish();
    }

    @Override
    public void onSmsCodeFailed() {
        showToast(R.string.get_verification_code_fail);
    }

    @Override
    public void onSmsCodeSent() {
        showToast(R.string.send_verification_code_success);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new LoginPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_login_cyl);
        phoneLoginView = (TextView) findViewById(R.id.tv_phone_login);
    }

    @Override
    public void addViewAction() {
        phoneLoginView.setOnClickListener(clickListener);
        setViewOnClick(R.id.iv_weixin_login, clickListener);
        setViewOnClick(R.id.tv_other_login, clickListener);
    }
}
