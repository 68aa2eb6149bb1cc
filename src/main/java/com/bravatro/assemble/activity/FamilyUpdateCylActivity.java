/*
 * Hosts the family update widget: the layout is inflated in onCreateContent, className is set once
 * the base class's onAfterCreate returns, and onCreateWidget finds, starts and returns the
 * UpdateFamilyClyWidget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import c.y.l.m.family.update.UpdateFamilyClyWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

public class FamilyUpdateCylActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_family_update_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Set after super.onAfterCreate, so code running inside that call still sees the earlier
        // className.
        className = "FamilyUpdateActivity";
    }

    @Override
    public CoreWidget onCreateWidget() {
        UpdateFamilyClyWidget updateFamilyClyWidget = findViewById(R.id.widget);
        updateFamilyClyWidget.start(this);
        return updateFamilyClyWidget;
    }
}
