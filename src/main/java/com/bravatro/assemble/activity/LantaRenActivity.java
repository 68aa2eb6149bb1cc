/*
 * Shows the voice room screen. It inflates the room layout, makes the status bar transparent with
 * dark-mode icons and turns ads off. The layout's widget is started and then handed back to the
 * base activity.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.module.voiceroom.LantaRenWidget;
import com.bravatro.assemble.R;

public class LantaRenActivity extends BaseActivity {

	public LantaRenWidget widget;

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_kiwi_voice_room);
		StatusBarHelper.setStatusBarColor(this,
				android.R.color.transparent, true);
		StatusBarHelper.setStatusBarDarkMode(this);
		super.onCreateContent(savedInstanceState);
		setShowAd(false);

	}

	@Override
	public CoreWidget onCreateWidget() {
		// The cast fails with a ClassCastException unless the view with id widget in the inflated
		// layout is a LantaRenWidget.
		widget = (LantaRenWidget) findViewById(R.id.widget);
		widget.start(this);

		return widget;
	}
}
