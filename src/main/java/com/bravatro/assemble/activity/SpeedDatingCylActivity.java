/*
 * Shows the speed-matching page by inflating its layout and then starting and returning the
 * SpeedDatingCylWidget found there.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import c.y.l.m.speeddating.SpeedDatingCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * cyl 速配界面
 */
public class SpeedDatingCylActivity extends BaseActivity {

	public void onCreateContent(Bundle savededInstanceState) {
		setContentView(R.layout.activity_speed_dating_cyl);
		super.onCreateContent(savededInstanceState);
	}

	public CoreWidget onCreateWidget() {
		SpeedDatingCylWidget speedDatingWidget = (SpeedDatingCylWidget) findViewById(R.id.widget);
		speedDatingWidget.start(this);
		return speedDatingWidget;
	}
}
