package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * Profile completion after the first login; back is swallowed so the profile gets filled in.
 */
public class PerfectInformationCylActivity extends BaseActivity {

    @Override
    public void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        setShowAd(false);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(getLayoutId());
        super.onCreateContent(savedInstanceState);
    }

    public int getLayoutId() {
        return R.layout.activity_perfect_information_cyl;
    }

    @Override
    public CoreWidget onCreateWidget() {
        CoreWidget widget = (CoreWidget) findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }

    @Override
    public void onBackPressed() {
    }
}
