/*
 * Hosts the real-name authentication screen as an activity: it sets the class name before base
 * setup, then turns off the ad flag.
 */
package c.y.l.m.auth;

import android.os.Bundle;

import com.app.activity.BaseActivity;

public class RealNameAuthenticationClyBaseActivityAuth extends BaseActivity {


    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        className = "RealNameAuthenticationActivity";
        super.onAfterCreate(savedInstanceState);
        setShowAd(false);
    }
}
