package c.y.l.m.mysetting.blacklist;

import android.os.Bundle;

import com.app.activity.BaseActivity;

/**
 * Base activity for the blacklist page; it only turns off ads.
 */
public class BlackListCylBaseActivity extends BaseActivity {

	@Override
	public void onBeforeCreate(Bundle savedInstanceState) {
		super.onBeforeCreate(savedInstanceState);
		// 不显示广告
		setShowAd(false);
	}

}
