/*
 * Hosts the dynamic detail widget: onCreateContent inflates the layout and turns ads and
 * statistics off, and onCreateWidget finds the widget, starts it with this activity, keeps it in a
 * public field and returns it.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import c.y.l.m.dynamic.dynamicdetail.DynamicDetailCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 动态详情页
 */
public class DynamicDetailCylActivity extends BaseActivity {
    /**
     * Null until onCreateWidget has run.
     */
    public DynamicDetailCylWidget dynamicDetailWidget;

    /**
     * 点击空白处不隐藏键盘
     */
    @Override
    public boolean hideKeyboard(View v, MotionEvent event) {
        // Returning false keeps the keyboard open when the user taps outside an input.
        return false;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dynamic_detail_cyl);
        super.onCreateContent(savedInstanceState);

        setShowAd(false);
        setNeedStatistical(false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        dynamicDetailWidget = findViewById(R.id.widget);
        dynamicDetailWidget.start(this);
        return dynamicDetailWidget;
    }
}
