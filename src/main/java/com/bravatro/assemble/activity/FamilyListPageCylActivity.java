/*
 * Hosts the family list widget: onCreateContent inflates the layout and turns ads and statistics
 * off, and onCreateWidget finds, starts and returns the FamilyListPageClyWidget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import c.y.l.m.family.list.FamilyListPageClyWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 家族列表页
 */
public class FamilyListPageCylActivity extends BaseActivity {
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_family_list_page_cyl);
        super.onCreateContent(savedInstanceState);

        // Ads and statistics are switched off after super.onCreateContent has run.
        setShowAd(false);
        setNeedStatistical(false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        FamilyListPageClyWidget listPageWidget = findViewById(R.id.widget);
        listPageWidget.start(this);
        return listPageWidget;
    }
}
