/*
 * Hosts the family blacklist widget. onCreateContent inflates the layout, onAfterCreate sets
 * className before the base class's step and then adds a title and a back icon that finishes the
 * activity, and onCreateWidget finds, starts and returns the FamilyBlackWidget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

import k.i.w.i.m.familyblack.FamilyBlackWidget;

/**
 * 家族黑名单
 */
public class FamilyBlackActivity extends BaseActivity {
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_family_black);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Assigned before super.onAfterCreate, so any read of className inside that call already
        // sees this value.
        className="FamilyBlackActivity";
        super.onAfterCreate(savedInstanceState);
        setTitle("家族黑名单");
        // A tap on the back icon finishes the activity without any confirmation.
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    @Override
    public CoreWidget onCreateWidget() {
        FamilyBlackWidget familyBlackWidget = findViewById(R.id.widget);
        familyBlackWidget.start(this);
        return familyBlackWidget;
    }
}
