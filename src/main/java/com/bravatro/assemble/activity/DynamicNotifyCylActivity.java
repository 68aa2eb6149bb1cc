/*
 * Shows dynamic notifications in a DynamicNotifyCylWidget, with a title and a back icon that
 * finishes the activity. onAfterCreate sets className before calling super, onCreateContent
 * inflates the layout, and onCreateWidget finds, starts and returns the widget. addViewAction sets
 * the title and the back icon after the base class's own view actions.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import c.y.l.m.dynamic.dynamicnotify.DynamicNotifyCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 动态通知
 */
public class DynamicNotifyCylActivity extends BaseActivity {
    /**
     * Shared listener for the back icon; a tap only finishes this activity.
     */
    public NormalClickListener backClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            finish();
        }
    };

    public DynamicNotifyCylWidget dynamicNotifyWidget;

    /**
     * 点击空白处不隐藏键盘
     */
    @Override
    public boolean hideKeyboard(View v, MotionEvent event) {
        // Returning false keeps the keyboard open when the user taps outside an input.
        return false;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Assigned before super.onAfterCreate, so any read of className inside that call already
        // sees this value.
        className = "DynamicNotifyActivity";
        super.onAfterCreate(savedInstanceState);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dynamic_notify_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        dynamicNotifyWidget = findViewById(R.id.widget);
        dynamicNotifyWidget.start(this);
        return dynamicNotifyWidget;
    }

    @Override
    public void addViewAction() {
        super.addViewAction();

        // Title and back icon are set after super.addViewAction, so they replace anything the base
        // step set for these slots.
        setTitle("动态通知");
        setLeftPic(R.mipmap.icon_back,backClickListener);
    }
}
