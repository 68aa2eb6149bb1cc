package c.y.l.m.teenages.pwd;

import android.os.Bundle;

import com.app.activity.BaseActivity;

public class TeenagersPasswordCylBaseActivity extends BaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        className = "TeenagersPasswordActivity";
        super.onAfterCreate(savedInstanceState);
    }

    @Override
    public void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        setShowAd(false);
    }
}
