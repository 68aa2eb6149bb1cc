/*
 * Hosts the screen shown after watching a live stream: className is set before the base class's
 * onAfterCreate, and onCreateWidget stores, starts and returns the FinishSeeLiveWidgetCyl.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import c.y.l.m.live.seelive.finish.FinishSeeLiveWidgetCyl;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 结束观看直播界面
 */
public class FinishSeeLiveCylActivity extends BaseActivity {
    public FinishSeeLiveWidgetCyl finishSeeLiveWidget;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_finsh_see_live_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Assigned before super.onAfterCreate, so any read of className inside that call already
        // sees this value.
        className = "FinishSeeLiveActivity";
        super.onAfterCreate(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // Looked up by widget_finish_see_live, an id the inflated layout must contain.
        finishSeeLiveWidget = findViewById(R.id.widget_finish_see_live);
        finishSeeLiveWidget.start(this);
        return finishSeeLiveWidget;
    }
}
