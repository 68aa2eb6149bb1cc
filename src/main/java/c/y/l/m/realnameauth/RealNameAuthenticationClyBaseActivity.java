/*
 * Activity host for the real-name authentication screen that sets its class name to
 * RealNameAuthenticationActivity and turns ads off.
 */
package c.y.l.m.realnameauth;

import android.os.Bundle;

import com.app.activity.BaseActivity;

public class RealNameAuthenticationClyBaseActivity extends BaseActivity {

	@Override
	public void onAfterCreate(Bundle savedInstanceState) {
		className="RealNameAuthenticationActivity";
		super.onAfterCreate(savedInstanceState);
		this.setShowAd(false);
	}

}
