package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.model.protocol.bean.User;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.module.phonelogin.PhoneLoginWidget;
import com.bravatro.assemble.R;

public class PhoneLoginActivity extends BaseActivity {
    public PhoneLoginWidget phoneLoginWidget;

    /**
     * A user handed back after the account cancellation was withdrawn logs in directly.
     */
    public void updateUser(User user) {
        if (phoneLoginWidget != null) {
            phoneLoginWidget.loginWithUser(user);
        }
    }

    @Override
    public void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        setShowAd(false);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phone_login_cyl);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.fullScreen(this, false);
        StatusBarHelper.setStatusBarDarkMode(this);
    }

    @Override
    public CoreWidget onCreateWidget() {
        phoneLoginWidget = (PhoneLoginWidget) findViewById(R.id.widget);
        phoneLoginWidget.start(this);
        return phoneLoginWidget;
    }
}
