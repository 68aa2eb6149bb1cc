/*
 * Hosts the fee settings widget on top of FeeSettingCylBaseActivity. onCreateContent inflates the
 * layout, onAfterCreate runs the parent's step and then sets the title and a back icon that
 * finishes the activity, and onCreateWidget finds, starts and returns the FeeSettingCylWidget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.mysetting.feesetting.FeeSettingCylBaseActivity;
import c.y.l.m.mysetting.feesetting.FeeSettingCylWidget;

import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 收费设置
 */
public class FeeSettingCylActivity extends FeeSettingCylBaseActivity {
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fee_setting_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // The parent activity's onAfterCreate runs first; the title and back icon are then set
        // over whatever it set up.
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.fee_setting);

        // The back icon finishes the activity directly, with no save or confirmation.
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    @Override
    public CoreWidget onCreateWidget() {
        FeeSettingCylWidget feeSettingCylWidget = findViewById(R.id.widget);
        feeSettingCylWidget.start(this);
        return feeSettingCylWidget;
    }

}
