/*
 * Hosts the family application review widget. onAfterCreate sets className before the base class's
 * step, then sets the title and a back icon that finishes the activity, and onCreateWidget finds,
 * starts and returns the FamilyApplyCylWidget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.family.apply.FamilyApplyCylWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 家族申请审核界面
 */
public class FamilyApplyCylActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_family_apply_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Assigned before super.onAfterCreate, so any read of className inside that call already
        // sees this value.
        className = "FamilyApplyActivity";
        super.onAfterCreate(savedInstanceState);

        setTitle("审核");

        // The back icon only finishes the activity; nothing is saved or confirmed first.
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    @Override
    public CoreWidget onCreateWidget() {
        FamilyApplyCylWidget applyWidget = findViewById(R.id.widget);
        applyWidget.start(this);
        return applyWidget;
    }
}
