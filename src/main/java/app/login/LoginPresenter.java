/*
 * Runs SMS-code login. requestSmsCode asks for a login token for the phone with country code "86"
 * and stores it on success. login then sends the account, code and stored token to loadUserByFour
 * and passes an accepted user to onLoginSuccess. Unless the app config reports debug, login sends
 * nothing until a token is stored. The presenter also registers for app-wide activity lifecycle
 * callbacks and keeps the latest created or resumed activity in a weak reference, so
 * showConfirmDialog can attach a dialog to it. onDestroy unregisters and drops that reference.
 */
package app.login;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BaseActivityPresenter;
import app.listener.ConfirmListener;
import app.view.BaseView;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.activity.CoreApplication;
import com.app.dialog.CustomConfirmDialog;
import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.SmsToken;
import com.app.model.protocol.bean.User;
import com.module.login.R;
import com.app.util.MLog;

import java.lang.ref.WeakReference;

public class LoginPresenter extends BaseActivityPresenter implements Application.ActivityLifecycleCallbacks {
    public LoginView view;
    /**
     * Set only by a successful requestSmsCode, and each new success replaces it; login checks it
     * outside debug builds.
     */
    public SmsToken smsToken;
    /**
     * Tracks whatever activity of the app was created or resumed last, not only the login screen,
     * without keeping it alive.
     */
    public WeakReference<Activity> currentActivity;
    public DynamicUserApi apiService;

    public LoginPresenter(LoginView view2) {
        super(view2);
        this.view = view2;
        // The application holds this presenter until onDestroy unregisters it, so every
        // registration must be paired with onDestroy.
        CoreApplication.getApplication().registerActivityLifecycleCallbacks(this);
        if (this.apiService == null) {
            this.apiService = ApiFactory.dynamicUserApi();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        MLog.i("LoginTrace", "Phone activity = " + activity.getClass().getSimpleName());
        // Each resume replaces the reference, so the most recently resumed activity wins.
        this.currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        MLog.i("LoginTrace", "Phone activity = " + activity.getClass().getSimpleName());
        this.currentActivity = new WeakReference<>(activity);
    }

    public void requestSmsCode(String phone) {
        // The purpose "login" and the country code "86" are fixed for every request.
        this.apiService.loadSmsToken("login", phone, "86", new RequestDataCallback<SmsToken>() {
            @Override
            public void dataCallback(SmsToken smsToken) {
                if (LoginPresenter.this.handleResult(smsToken, true)) {
                    // For handled results, the error reason is shown as a toast whether the
                    // request succeeded or failed.
                    LoginPresenter.this.view.showToast(smsToken.getError_reason());
                    if (smsToken.getError() == 0) {
                        LoginPresenter.this.smsToken = smsToken;
                        LoginPresenter.this.view.onSmsCodeSent();
                        return;
                    }
                    LoginPresenter.this.view.onSmsCodeFailed();
                    return;
                }
                // An unhandled result gives a generic failure toast and the same failure callback
                // as a server error.
                LoginPresenter.this.view.showToast(R.string.get_verification_code_fail);
                LoginPresenter.this.view.onSmsCodeFailed();
            }
        });
    }

    public void login(String account, String smsCode) {
        // Debug builds may log in without requesting an SMS code first
        if (RuntimeData.getInstance().getAppConfig().getDebug() || this.smsToken != null) {
            this.view.showProgress(R.string.logining, false, true);
            // With no stored token, which is possible only in debug builds, an empty string is
            // sent as the token.
            this.apiService.loadUserByFour(account, smsCode, this.smsToken == null ? "" : this.smsToken.getSms_token(), "86", new RequestDataCallback<User>() {
                @Override
                public void dataCallback(User user) {
                    // The progress dialog is closed before the result is checked, so it closes on
                    // every outcome.
                    LoginPresenter.this.view.requestDataFinish();
                    if (LoginPresenter.this.handleResult(user, true)) {
                        if (user.isErrorNone()) {
                            LoginPresenter.this.onLoginSuccess(user);
                        } else {
                            LoginPresenter.this.view.showToast(user.getError_reason());
                        }
                    } else if (user != null) {
                        // An unhandled response with error code -104 shows no toast; any other
                        // code shows its reason.
                        if (user.getError_code() != -104) {
                            LoginPresenter.this.view.showToast(user.getError_reason());
                        }
                    } else {
                        // A null response falls back to the generic login failure message.
                        LoginPresenter.this.view.showToast(R.string.login_fail);
                    }
                }
            });
            return;
        }
        // Reached only outside debug builds when no token is stored; no request is made.
        this.view.showToast(R.string.please_send_verification_code);
    }

    @Override
    public BaseView getView() {
        return this.view;
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops later lifecycle events from setting currentActivity again
        // after it is cleared.
        CoreApplication.getApplication().unregisterActivityLifecycleCallbacks(this);
        if (this.currentActivity != null) {
            this.currentActivity.clear();
        }
        this.currentActivity = null;
        super.onDestroy();
    }

    public void showConfirmDialog(String title, String content) {
        // No dialog appears when no activity was tracked or the tracked one has already been
        // collected.
        if (this.currentActivity != null && this.currentActivity.get() != null) {
            CustomConfirmDialog dialog = new CustomConfirmDialog(this.currentActivity.get(), title, content);
            dialog.setConfirmListener(new ConfirmListener() {
                @Override
                public void confirm(Dialog dialog) {
                }
            });
            dialog.show();
        }
    }
}
