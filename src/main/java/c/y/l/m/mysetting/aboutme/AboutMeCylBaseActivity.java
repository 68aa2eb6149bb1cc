/*
 * Base activity for the about-me screen that switches ads off before the base class finishes
 * creating it.
 */
package c.y.l.m.mysetting.aboutme;

import android.os.Bundle;

import com.app.activity.BaseActivity;

public class AboutMeCylBaseActivity extends BaseActivity {

	@Override
	public void onBeforeCreate(Bundle savedInstanceState) {
		super.onBeforeCreate(savedInstanceState);
		// 不显示广告
		setShowAd(false);
	}

}
