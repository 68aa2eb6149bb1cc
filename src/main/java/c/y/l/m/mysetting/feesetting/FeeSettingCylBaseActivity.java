package c.y.l.m.mysetting.feesetting;

import android.os.Bundle;

import com.app.activity.BaseActivity;

/**
 * Base activity for the fee settings page; it only turns off ads.
 */
public class FeeSettingCylBaseActivity extends BaseActivity {

	@Override
	public void onBeforeCreate(Bundle savedInstanceState) {
		super.onBeforeCreate(savedInstanceState);
		// 不显示广告
		setShowAd(false);
	}

}
