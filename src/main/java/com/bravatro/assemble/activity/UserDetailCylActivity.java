/*
 * Shows a user's detail page through the layout's UserDetailCylWidget. Statistics are turned off
 * and the status bar is made transparent. Every call to finish first goes through
 * setResultNoFinish.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import app.userdetail.media.UserDetailCylWidget;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

public class UserDetailCylActivity extends BaseActivity {

    public UserDetailCylWidget widget;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_detail_cyl);
        super.onCreateContent(savedInstanceState);

        setNeedStatistical(false);

        StatusBarHelper.setStatusBarColor(this, android.R.color.transparent);
    }

    @Override
    public void finish() {
        // setResultNoFinish runs before the base finish on each call, so any finish path, the back
        // key included, passes through it.
        setResultNoFinish();
        super.finish();
    }

    @Override
    public CoreWidget onCreateWidget() {
        widget = (UserDetailCylWidget) findViewById(R.id.widget_userdetail);
        widget.start(this);
        return widget;
    }

}
