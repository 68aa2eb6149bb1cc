package c.y.l.m.mysetting.bindmobile;

import android.os.Bundle;

import com.app.activity.BaseActivity;

public class BindMobileCylBaseActivity extends BaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        className = "BindMobileActivity";
        super.onAfterCreate(savedInstanceState);
    }

    @Override
    public void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        setShowAd(false);
    }
}
