/*
 * Hosts the family detail widget full screen: the layout is inflated and full screen requested in
 * onCreateContent, className is set after the base class's onAfterCreate, and onCreateWidget
 * finds, starts and returns the widget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import c.y.l.m.family.detail.FamilyDetailClyWidget;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 家族详情页面
 */
public class FamilyDetailCylActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_family_detail_cyl);
        super.onCreateContent(savedInstanceState);

        // Full screen is requested after super.onCreateContent.
        StatusBarHelper.fullScreen(this);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);

        // Set after super.onAfterCreate, so code running inside that call still sees the earlier
        // className.
        className = "FamilyDetailActivity";

    }

    @Override
    public CoreWidget onCreateWidget() {
        FamilyDetailClyWidget detailWidget = findViewById(R.id.widget);
        detailWidget.start(this);
        return detailWidget;
    }
}
