/*
 * Shows the tabbed watcher screen. className is set before the base setup and statistics are
 * turned off after it. The layout's WatcherCylTabWidget is started and returned.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import c.y.l.m.wholookme.watchertab.WatcherCylTabWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

public class WatcherTabCylActivity extends BaseActivity {

	@Override
	public void onAfterCreate(Bundle savedInstanceState) {
		// Set before super so the base's onAfterCreate sees this name. setNeedStatistical follows
		// the base call.
		className = "WatcherTabActivity";
		super.onAfterCreate(savedInstanceState);
		setNeedStatistical(false);
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_watcher_tab_cyl);
		super.onCreateContent(savedInstanceState);
	}

	@Override
	public CoreWidget onCreateWidget() {
		CoreWidget widget = (WatcherCylTabWidget) findViewById(R.id.widget);
		widget.start(this);
		return widget;
	}
}
