/*
 * Shows the privacy settings page. After the base setup it sets the title and a back icon that
 * closes the page. It inflates its own layout ahead of the base content step, then starts the
 * PrivacySettingCylWidget found there and returns it as the page's widget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.mysetting.privacysetting.PrivacySettingCylBaseActivity;
import c.y.l.m.mysetting.privacysetting.PrivacySettingCylWidget;

import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

public class PrivacySettingCylActivity extends PrivacySettingCylBaseActivity {
	@Override
	public void onAfterCreate(Bundle savedInstanceState) {
		super.onAfterCreate(savedInstanceState);
		setTitle(R.string.privacy_setting);
		setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
			@Override
			public void onNormalClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onCreateContent(Bundle savededInstanceState) {
		// The layout is set before the base call, so it is in place when the base content step
		// runs.
		setContentView(R.layout.activity_privacy_setting_cyl);
		super.onCreateContent(savededInstanceState);
	}

	@Override
	public CoreWidget onCreateWidget() {
		PrivacySettingCylWidget privacyCylWidget = (PrivacySettingCylWidget) findViewById(R.id.widget);
		privacyCylWidget.start(this);
		return privacyCylWidget;
	}
}
