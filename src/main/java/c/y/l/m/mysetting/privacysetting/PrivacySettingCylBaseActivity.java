package c.y.l.m.mysetting.privacysetting;

import android.os.Bundle;

import com.app.activity.BaseActivity;

public class PrivacySettingCylBaseActivity extends BaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        className = "PrivacySettingActivity";
        super.onAfterCreate(savedInstanceState);
    }

    @Override
    public void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        setShowAd(false);
    }
}
