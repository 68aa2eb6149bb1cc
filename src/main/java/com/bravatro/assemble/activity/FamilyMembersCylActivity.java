/*
 * Hosts the family members widget and forwards bus events to it: customBus calls the base class's
 * handler first and then passes the same event to the widget, which is stored when onCreateWidget
 * runs.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import c.y.l.m.family.members.FamilyMembersClyWidget;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 查看家族 成员
 */
public class FamilyMembersCylActivity extends BaseActivity {
    /**
     * Null until onCreateWidget has run.
     */
    public FamilyMembersClyWidget familyMembersWidget;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_family_members_cyl);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        familyMembersWidget = findViewById(R.id.widget);
        familyMembersWidget.start(this);
        return familyMembersWidget;
    }

    @Override
    public void customBus(Object bindEvent) {
        super.customBus(bindEvent);
        // Events that arrive before the widget is created go only to the base class.
        if (familyMembersWidget!=null){
            familyMembersWidget.customBus(bindEvent);
        }
    }
}
