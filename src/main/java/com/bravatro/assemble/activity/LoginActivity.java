/*
 * Login screen. Ads are turned off before creation, the layout is set along with StatusBarHelper's
 * full-screen and dark-mode calls, and the LoginWidget is started and stored so updateUser can
 * pass it a User.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.model.protocol.bean.User;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.module.login.LoginWidget;
import com.bravatro.assemble.R;

public class LoginActivity extends BaseActivity {
    public LoginWidget loginWidget;

    /**
     * Forwards the user to the widget; before onCreateWidget has stored loginWidget, the call is
     * dropped without effect.
     */
    public void updateUser(User user) {
        if (loginWidget != null) {
            loginWidget.setUser(user);
        }
    }

    @Override
    public void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        setShowAd(false);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_cyl);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.fullScreen(this,false);
        StatusBarHelper.setStatusBarDarkMode(this);
    }

    @Override
    public CoreWidget onCreateWidget() {

        loginWidget = (LoginWidget) findViewById(R.id.widget);
        loginWidget.start(this);
        return loginWidget;
    }

}
