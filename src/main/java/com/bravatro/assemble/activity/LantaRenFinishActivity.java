package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.module.voiceroom.close.VoiceRoomFinishWidget;
import com.bravatro.assemble.R;

/**
 * Shows the screen for a finished voice room. The layout is inflated and the status bar made
 * transparent with dark-mode icons. The layout's VoiceRoomFinishWidget is then started with this
 * activity and returned to the base activity.
 */
public class LantaRenFinishActivity extends BaseActivity {

	public VoiceRoomFinishWidget widget;

	@Override
	public void onCreateContent(Bundle savedInstanceState) {

		// The layout is set before the base's onCreateContent runs, so the widget looked up later
		// by id exists.
		setContentView(R.layout.activity_kiwi_voice_room_finish);
		StatusBarHelper.setStatusBarColor(this,
				android.R.color.transparent, true);
		StatusBarHelper.setStatusBarDarkMode(this);
		super.onCreateContent(savedInstanceState);

	}

	@Override
	public CoreWidget onCreateWidget() {
		widget = (VoiceRoomFinishWidget) findViewById(R.id.widget);
		widget.start(this);
		return widget;
	}

}
