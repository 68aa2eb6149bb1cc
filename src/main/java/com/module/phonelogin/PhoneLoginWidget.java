/*
 * Phone-number login screen: checks an 11-character number and a code, requests SMS codes through
 * the presenter, logs in, and offers WeChat login. One click listener handles every button by view
 * id, and the presenter reports back through onLoginSuccess, onSmsCodeSent and onSmsCodeFailed. A
 * 60-second CountDownTimer locks the send button after each request. countDownTimer is the shared
 * state: the text watcher enables sending only while it is null, and onFinish, onSmsCodeFailed and
 * onDestroy reset it.
 */
package com.module.phonelogin;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.activity.BaseWidget;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.TipPopup;
import com.app.model.protocol.bean.User;
import com.app.util.Util;
import com.bee.beeprobe.BeeProbe;
import com.module.login.R;

import app.websocket.EventBus2;
import app.upload.WeexCallback;
import config.AppConfig2;
import app.api.ApiFactory;
import app.api.ServiceProvider;
import app.data.ResponseData;
import app.listener.NormalClickListener;
import app.login.LoginPresenter;
import app.login.LoginView;
import app.base.BasePresenter2;
import app.task.ThreadPoolManager;
import wechat.WeChatLoginHelper;

public class PhoneLoginWidget extends BaseWidget implements LoginView {

    /**
     * Created lazily in getPresenter; the click and callback handlers use this field directly, so
     * it must exist before they fire.
     */
    public LoginPresenter presenter;

    public EditText phoneEdit;
    public EditText verifyCodeEdit;
    public TextView sendCodeButton;
    public TextView loginButton;
    /**
     * Non-null only while a countdown runs; it is set back to null on finish, on failure or on
     * destroy.
     */
    public CountDownTimer countDownTimer;
    /**
     * Fetched on the first WeChat login and reused afterwards.
     */
    public WeChatLoginHelper weChatLogin;

    public NormalClickListener clickListener = new NormalClickListener(false) {
        @Override
        public void onNormalClick(View v) {
            v.getId();
            if (v.getId() == R.id.view_top_left) {
                finish();
            } else if (v.getId() == R.id.tv_phone_login) {

                // Both buttons validate the number the same way: trimmed, non-empty and exactly 11
                // characters. For example, an 11-digit entry with surrounding spaces passes after
                // trimming, while a 10-digit entry shows the length toast and stops.
                String phoneStr = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phoneStr)) {
                    showToast(R.string.phone_number_not_null);
                    return;
                }
                if (phoneStr.length() != 11) {
                    showToast(R.string.phone_number_length_error);
                    return;
                }
                String verifyCodeStr = verifyCodeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCodeStr)) {
                    showToast(R.string.verification_code_not_null);
                    return;
                }
                presenter.login(phoneStr, verifyCodeStr);

            } else if (v.getId() == R.id.tv_send_verifycode) {
                String phoneStr = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phoneStr)) {
                    showToast(R.string.phone_number_not_null);
                    return;
                }
                if (phoneStr.length() != 11) {
                    showToast(R.string.phone_number_length_error);
                    return;
                }
                // The countdown starts before the request is sent, so the button locks at once;
                // onSmsCodeFailed undoes this if sending fails.
                runCountDown();
                presenter.requestSmsCode(phoneStr);
                verifyCodeEdit.requestFocus();

            }else if (v.getId()==R.id.iv_weixin_login){
                loginWithWeChat();
            }else if (v.getId()==R.id.iv_onekey_login){
                finish();
            }
        }
    };

    /**
     * Routes WeChat login results by the returned url. A pending account cancellation hands the
     * returned user to handleLoginUser. A ban shows a confirm dialog, but only when the payload
     * holds a TipPopup. Any other url logs in with the presenter's current user.
     */
    public WeexCallback weexListener = new WeexCallback() {
        @Override
        public void weexCallback(String url, ResponseData data) {
            if (TextUtils.equals(url, "app://relieve/cancellation")) {//未完成账号注销**从微信登录**
                User user = (User) data.get("user");
                ApiFactory.commonApi().handleLoginUser(user);
            } else if (TextUtils.equals(url, "app://users/banned")) { //账号已封禁**从微信登录**
                if (data.get("tip") instanceof TipPopup) {
                    TipPopup tipPopup = (TipPopup) data.get("tip");
                    presenter.showConfirmDialog(tipPopup.getTitle(), tipPopup.getContent());
                }
            } else {
                User tmpUser= presenter.getUser();
                presenter.loginWithUser(tmpUser);
            }
        }
    };

    public void loginWithWeChat(){
        if (Util.isWeChatAppInstalled(getContext())){
            if (weChatLogin==null){
                weChatLogin = WeChatLoginHelper.getInstance(getContext());
            }
            // Login mode is set to true before every login call; without the WeChat app installed
            // only a toast is shown.
            weChatLogin.setLoginMode(true);
            weChatLogin.login(weexListener);
        }else {
            showToast(R.string.wechat_no_installed);
        }
    }

    public PhoneLoginWidget(Context context) {
        super(context);
    }

    public PhoneLoginWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneLoginWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLoginSuccess(User user) {
        EventBus2.getInstance().notifyLoginSuccess();
        if (TextUtils.equals("app://users/complete_profile", user.getRedirect_url())){
            presenter.getNavigator().openCompleteProfile();
        }else{
            ApiFactory.commonApi().openPage(presenter.getHomePage(), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        finish();
    }

    @Override
    public void onSmsCodeSent() {
        showToast(R.string.send_verification_code_success);
    }

    public void loginWithUser(User user) {
        presenter.loginWithUser(user);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new LoginPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Resets the BeeProbe counter that afterTextChanged increments on each edit.
        BeeProbe.instance().resetCounter();
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_phone_login);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        verifyCodeEdit = (EditText) findViewById(R.id.et_verifiycode);
        sendCodeButton = (TextView) findViewById(R.id.tv_send_verifycode);
        loginButton = (TextView) findViewById(R.id.tv_phone_login);
        // The one-key login icon shows only when AppConfig2 enables it, and tapping it just
        // finishes this widget.
        if (AppConfig2.getInstance().showOneKeyLogin){
            setVisibility(R.id.iv_onekey_login, View.VISIBLE);
        }else{
            setVisibility(R.id.iv_onekey_login, View.GONE);
        }
    }

    @Override
    public void addViewAction() {
        loginButton.setOnClickListener(clickListener);
        phoneEdit.addTextChangedListener(phoneTextWatcher);
        // Both fields share one watcher, because the button states depend on both inputs.
        verifyCodeEdit.addTextChangedListener(phoneTextWatcher);
        sendCodeButton.setOnClickListener(clickListener);
        setViewOnClick(R.id.iv_weixin_login,clickListener);
        setViewOnClick(R.id.iv_onekey_login,clickListener);
        setViewOnClick(R.id.view_top_left,clickListener);
        String phoneNumber= (String) ServiceProvider.getAppNavigator().getParam("phone",true);
        User weixinUser = (User) ServiceProvider.getAppNavigator().getParam("weixin_user",true);
        // A phone number was passed in: fill it in and request the code right away
        if (!TextUtils.isEmpty(phoneNumber)){
            // Separately from the prefill, the widget's activity is registered in RuntimeData
            // after a 1000 ms delay.
            ThreadPoolManager.getInstance().getMainExecutor().executeDelayed(new Runnable() {
                @Override
                public void run() {
                    RuntimeData.getInstance().setCurrentActivity(getActivity());
                }
            },1000);
            phoneEdit.setText(phoneNumber);
            // This goes through the normal send-code click, so the same checks apply: a number
            // that is not 11 characters shows a toast and no code is requested.
            sendCodeButton.performClick();
        }else if (weixinUser!=null && weixinUser.getId()>0){
            ApiFactory.commonApi().handleLoginUser(weixinUser);
        }
    }

    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phoneStr = phoneEdit.getText().toString().trim();
            // An invalid number only clears the selected state and leaves the enabled state as it
            // was. A valid number enables sending unless a countdown is running, and selects login
            // only when a code has been typed.
            if (TextUtils.isEmpty(phoneStr)|| phoneStr.length()!=11) {
                sendCodeButton.setSelected(false);
                loginButton.setSelected(false);
            } else {
                sendCodeButton.setEnabled(countDownTimer == null);
                sendCodeButton.setSelected(countDownTimer == null);
                loginButton.setSelected(!TextUtils.isEmpty(verifyCodeEdit.getText().toString()));
            }
            BeeProbe.instance().inputCounter();
        }
    };


    public void setCountDownText(long millisUntilFinished){
        // Shows whole seconds left, truncated, so 59999 ms becomes "59s".
        sendCodeButton.setText((millisUntilFinished / 1000)+"s");
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from writing to the button after destruction; any
        // exception here is swallowed so that super.onDestroy still runs.
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer=null;
            }
        }catch (Exception e){}
        super.onDestroy();
    }

    public final void runCountDown(){
        sendCodeButton.setSelected(false);
        sendCodeButton.setEnabled(false);
        // Counts down 60 000 ms and updates the label once per 1000 ms tick.
        countDownTimer = new CountDownTimer(60*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                setCountDownText(millisUntilFinished);
            }
            @Override
            public void onFinish() {
                sendCodeButton.setText(R.string.fetch_again);
                sendCodeButton.setEnabled(true);
                sendCodeButton.setSelected(true);
                // Clearing the field lets the text watcher enable the button again on the next
                // edit.
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onSmsCodeFailed() {
        // Re-enables the button at once and cancels a running countdown so its onFinish cannot
        // fire later; the selected state is not changed here.
        sendCodeButton.setText(R.string.fetch_again);
        sendCodeButton.setEnabled(true);
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }
}
