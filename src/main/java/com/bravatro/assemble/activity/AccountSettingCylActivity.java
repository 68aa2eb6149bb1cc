/*
 * Hosts the account settings screen on BaseActivity: ads are turned off before creation, the title
 * and a back icon that finishes the screen are set after it, and the AccountSettingCylWidget from
 * the layout is started with this screen and returned as its CoreWidget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.mysetting.accountsetting.AccountSettingCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

public class AccountSettingCylActivity extends BaseActivity {

    @Override
    public void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Ads are switched off here, before the after-create and content steps run.
        setShowAd(false);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.account_setting);
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_setting_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // findViewById depends on the layout set in onCreateContent; if R.id.widget were missing,
        // start would throw a NullPointerException.
        AccountSettingCylWidget accountSettingCylWidget = findViewById(R.id.widget);
        accountSettingCylWidget.start(this);
        return accountSettingCylWidget;
    }
}
