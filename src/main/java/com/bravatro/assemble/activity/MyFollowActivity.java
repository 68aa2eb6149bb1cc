/*
 * Following list screen: it disables ads before creation, then sets a title and a back arrow that
 * finishes the activity. It loads activity_follow and starts the MyFollowCylWidgetAuth found
 * there.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.fans.myfollowwidget.MyFollowCylWidgetAuth;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 我的关注 页面
 */
public class MyFollowActivity extends BaseActivity {

    public void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Ads are switched off right after the base onBeforeCreate finishes.
        setShowAd(false);
    }

    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle("我的关注");
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_follow);
        super.onCreateContent(savedInstanceState);
    }

    public CoreWidget onCreateWidget() {
        // The view with id widget must be a MyFollowCylWidgetAuth, or this assignment throws a
        // ClassCastException.
        MyFollowCylWidgetAuth widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
