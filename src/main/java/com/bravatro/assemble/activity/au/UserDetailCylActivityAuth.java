package com.bravatro.assemble.activity.au;

import android.os.Bundle;

import c.y.l.m.auth.userdetail.UserDetailCylWidgetAuth;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 用户详情（审核版）
 */
public class UserDetailCylActivityAuth extends BaseActivity {
    public UserDetailCylWidgetAuth widget;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_detail_cyl_auth);
        super.onCreateContent(savedInstanceState);
        setNeedStatistical(false);
        StatusBarHelper.setStatusBarColor(this, android.R.color.transparent);
    }

    @Override
    public void finish() {
        setResultNoFinish();
        super.finish();
    }

    @Override
    public CoreWidget onCreateWidget() {
        widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
