/*
 * Hosts the general settings screen. onCreateContent sets the layout, onCreateWidget finds the
 * GeneralSettingWidget in it and starts it with this activity, and onAfterCreate sets the header
 * title and a back icon that finishes the activity.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.mysetting.general.GeneralSettingWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

public class GeneralSettingActivity extends BaseActivity {
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle("通用设置");
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_general_setting);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // The cast and start() need the layout from onCreateContent to hold a view with id widget;
        // without it findViewById returns null and start() throws.
        GeneralSettingWidget settingWidget = (GeneralSettingWidget) findViewById(R.id.widget);
        settingWidget.start(this);
        return settingWidget;
    }
}
