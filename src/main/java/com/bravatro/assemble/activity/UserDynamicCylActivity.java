/*
 * Shows a user's posts under the title "TA的动态". The layout's UserDynamicCylWidget is started and
 * returned. A back icon in the title bar closes the screen.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.dynamic.userdynamic.UserDynamicCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

public class UserDynamicCylActivity extends BaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // className is assigned before the base's onAfterCreate runs, so any use of it there sees
        // this name.
        className = "UserDynamicActivity";
        super.onAfterCreate(savedInstanceState);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_dynamic_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        UserDynamicCylWidget widget = (UserDynamicCylWidget) findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        setTitle("TA的动态");
        setLeftPic(R.mipmap.icon_title_back, backClickListener);
    }

    /**
     * The listener calls finish for any view it is attached to. It does not check the view id.
     */
    public NormalClickListener backClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            finish();
        }
    };
}
