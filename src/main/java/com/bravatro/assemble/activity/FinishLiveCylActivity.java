/*
 * Extends FinishLiveActivityCyl to supply its layout and widget: onCreateContent inflates the
 * layout, and onCreateWidget stores, starts and returns the FinishLiveWidgetCyl.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import c.y.l.m.live.live.finish.FinishLiveActivityCyl;
import c.y.l.m.live.live.finish.FinishLiveWidgetCyl;

import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 结束直播页面
 */
public class FinishLiveCylActivity extends FinishLiveActivityCyl {
    public FinishLiveWidgetCyl finishLiveWidget;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_finish_live_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // The widget has the id widget_finish_live rather than the generic widget id, so the
        // layout must declare that id.
        finishLiveWidget = findViewById(R.id.widget_finish_live);
        finishLiveWidget.start(this);
        return finishLiveWidget;
    }

}
