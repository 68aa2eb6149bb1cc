/*
 * Hosts a settings screen whose content is a widget found by id and started with this activity.
 * onAfterCreate sets a fixed className, the title and a back icon that finishes the activity.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.activity.BaseWidget;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

public class GoddessSettingCylActivity extends BaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Assigned before the base onAfterCreate call, so the value is already in place while that
        // call runs.
        className = "GoddessSettingActivity";
        super.onAfterCreate(savedInstanceState);
        setTitle("女神设置");
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goddess_setting_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // The BaseWidget type is enough here, since start() is the only call made on it.
        BaseWidget goddessSettingWidget = findViewById(R.id.widget);
        goddessSettingWidget.start(this);
        return goddessSettingWidget;
    }
}
