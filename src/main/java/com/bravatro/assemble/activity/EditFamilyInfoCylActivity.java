/*
 * Hosts the family info editor: the layout is inflated in onCreateContent, className is set once
 * the base class's onAfterCreate returns, and onCreateWidget finds, starts and returns the
 * EditFamilyInfoClyWidget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import c.y.l.m.family.editinfo.EditFamilyInfoClyWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 编辑家族信息页
 */
public class EditFamilyInfoCylActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_family_info_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Set after super.onAfterCreate, so code running inside that call still sees the earlier
        // className.
        className="EditFamilyInfoCylActivity";
    }

    @Override
    public CoreWidget onCreateWidget() {
        EditFamilyInfoClyWidget editInfoWidget = findViewById(R.id.widget);
        editInfoWidget.start(this);
        return editInfoWidget;
    }
}
